/*
 * Loads the user's profile and latest order and exposes them, with loading, success and
 * login-error signals, as flows for a screen to collect. Each updateProfile call sets loading,
 * fetches the profile and then the order with the device id and token, and either publishes both,
 * emits a login error, or clears success.
 */
package com.rallenix.client.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallenix.client.data.model.response.OrderListResponseItem
import com.rallenix.client.data.model.response.UserProfileResponse
import com.rallenix.client.data.repository.MainRepository
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PersonalAreaViewModel @Inject constructor(
) : ViewModel() {
    @Inject lateinit var mainRepository: MainRepository
    @Inject lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase
    @Inject lateinit var fetchTokenUseCase: FetchTokenUseCase

    private val _profileFlow = MutableStateFlow<UserProfileResponse?>(null)
    private val _lastOrder = MutableStateFlow<OrderListResponseItem?>(null)
    private val _isLoadingFlow = MutableStateFlow(false)
    /**
     * Reset to true on every call, so a retry clears an earlier failure.
     */
    private val _isSuccessFlow = MutableStateFlow(true)
    /**
     * Has no replay, so only collectors active at emission see the login error.
     */
    private val _isLoginErrorFlow = MutableSharedFlow<Unit>()

    fun getProfileFlow(): StateFlow<UserProfileResponse?> {
        return _profileFlow
    }

    fun getLastOrder(): StateFlow<OrderListResponseItem?> {
        return _lastOrder
    }

    fun isLoadingFlow(): StateFlow<Boolean> {
        return _isLoadingFlow
    }

    fun isSuccessFlow(): StateFlow<Boolean> {
        return _isSuccessFlow
    }

    fun isLoginErrorFlow(): SharedFlow<Unit> {
        return _isLoginErrorFlow
    }

    fun updateProfile() {
        viewModelScope.launch {
            _isLoadingFlow.emit(true)
            _isSuccessFlow.emit(true)

            val deviceId = fetchDeviceIdUseCase()
            // A missing token is still sent, as an empty string.
            val token = fetchTokenUseCase() ?: ""

            try {
                val response = mainRepository.getUserProfile(deviceId, token)
                val lastOrder = mainRepository.getUserOrderLast(deviceId, token)

                // A null profile means not logged in; the fetched order is dropped and earlier
                // values stay.
                if (response == null) {
                    _isLoginErrorFlow.emit(Unit)
                    _isLoadingFlow.emit(false)
                    return@launch
                }

                _profileFlow.emit(response)
                _lastOrder.emit(lastOrder)

                _isLoadingFlow.emit(false)
            } catch (e: Exception) {
                // Any request exception ends here: earlier profile and order stay, and success
                // turns false.
                _isSuccessFlow.emit(false)
                _isLoadingFlow.emit(false)
            }
        }
    }
}
