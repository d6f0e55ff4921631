/*
 * Fetches details for one order taken from the history list and exposes them as StateFlows, with
 * loading and success flags. updateOrderInfo follows the same steps as the history load: set
 * loading and success, read the device id and token, call the repository with the order's id, then
 * publish the result or flag failure and clear loading.
 */
package com.rallenix.client.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallenix.client.data.model.response.OrderInfoResponse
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
class OrderInfoViewModel @Inject constructor(): ViewModel() {

    @Inject
    lateinit var mainRepository: MainRepository

    @Inject
    lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase

    @Inject
    lateinit var fetchTokenUseCase: FetchTokenUseCase

    /**
     * Null until the first successful load; later failures keep the details already published.
     */
    private val _orderInfoFlow = MutableStateFlow<OrderInfoResponse?>(null)
    val orderInfoFlow: StateFlow<OrderInfoResponse?> = _orderInfoFlow

    private val _isLoadingFlow = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = _isLoadingFlow

    private val _isSuccessFlow = MutableStateFlow(true)
    val isSuccessFlow: StateFlow<Boolean> = _isSuccessFlow

    /**
     * Each call launches its own coroutine, so calls for different orders can finish out of order,
     * and the last one to emit wins.
     */
    fun updateOrderInfo(order: OrderListResponseItem) {
        viewModelScope.launch {
            _isLoadingFlow.emit(true)
            _isSuccessFlow.emit(true)

            val deviceId = fetchDeviceIdUseCase()
            val token = fetchTokenUseCase()
            try {
                // A null token becomes an empty string. A null response sets isSuccessFlow to
                // false and leaves orderInfoFlow unchanged.
                mainRepository.getUserOrderInfo(
                    orderId = order.id, deviceId = deviceId, token = token ?: ""
                )?.let {
                    _orderInfoFlow.emit(it)
                } ?: _isSuccessFlow.emit(false)
                _isLoadingFlow.emit(false)
            } catch (e: Exception) {
                _isSuccessFlow.emit(false)
                _isLoadingFlow.emit(false)
            }
        }
    }
}
