/*
 * Loads the user's order list from MainRepository and exposes it to the UI as StateFlows, next to
 * a loading flag and a success flag. Calling updateOrderHistory launches a coroutine in
 * viewModelScope that raises the loading flag, reads the device id and token, and asks the
 * repository for the list, then either publishes it or marks failure.
 */
package com.rallenix.client.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallenix.client.data.model.response.OrderListResponseItem
import com.rallenix.client.data.repository.MainRepository
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OrderHistoryViewModel @Inject constructor(): ViewModel() {

    @Inject
    lateinit var mainRepository: MainRepository

    @Inject
    lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase

    @Inject
    lateinit var fetchTokenUseCase: FetchTokenUseCase

    /**
     * Starts empty. A null result or an exception leaves the last loaded list in place instead of
     * clearing it.
     */
    private val _orderHistoryFlow = MutableStateFlow<List<OrderListResponseItem>>(listOf())
    val orderHistoryFlow: StateFlow<List<OrderListResponseItem>> = _orderHistoryFlow

    private val _isLoadingFlow = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = _isLoadingFlow

    /**
     * Starts true so no error shows before the first load; each update resets it to true before
     * fetching.
     */
    private val _isSuccessFlow = MutableStateFlow(true)
    val isSuccessFlow: StateFlow<Boolean> = _isSuccessFlow

    fun updateOrderHistory() {
        viewModelScope.launch {
            _isLoadingFlow.emit(true)
            _isSuccessFlow.emit(true)

            val deviceId = fetchDeviceIdUseCase()
            val token = fetchTokenUseCase()
            try {
                // A null token is sent as an empty string. The elvis branch runs only when the
                // repository returns null, because the let block yields Unit.
                mainRepository.getUserOrderList(deviceId, token ?: "")?.let {
                    _orderHistoryFlow.emit(it)
                } ?: _isSuccessFlow.emit(false)
                _isLoadingFlow.emit(false)
            } catch (e: Exception) {
                _isSuccessFlow.emit(false)
                _isLoadingFlow.emit(false)
            }
        }
    }
}
