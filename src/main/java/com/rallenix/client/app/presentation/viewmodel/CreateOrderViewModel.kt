/*
 * Backs an order-creation screen by building the list of payment methods on offer, requesting
 * tariffs for a route and deleting saved cards. Each public method launches a coroutine in
 * viewModelScope and reports its outcome through the flows below, which a UI collects. The
 * repositories and use cases are field-injected lateinit properties, so they must be set before
 * any method is called. Tariff requests are chained through the job field so they run in call
 * order, while payment-list and card-removal calls may overlap.
 */
package com.rallenix.client.app.presentation.viewmodel

import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallenix.client.data.model.request.TariffsRequest
import com.rallenix.client.data.model.response.PaymentMethod
import com.rallenix.client.data.model.response.TariffsResponseItem
import com.rallenix.client.data.repository.MainRepository
import com.rallenix.client.data.repository.PaymentMethodRepository
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CreateOrderViewModel @Inject constructor() : ViewModel() {

    companion object {
        /**
         * Sent as the source of every tariff request.
         */
        private const val ANDROID_SOURCE = "android"
    }

    @Inject
    lateinit var mainRepository: MainRepository

    @Inject
    lateinit var paymentMethodRepository: PaymentMethodRepository

    @Inject
    lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase

    @Inject
    lateinit var fetchTokenUseCase: FetchTokenUseCase

    val paymentMethodListFlow: StateFlow<List<PaymentMethod>>
        get() = _paymentMethodListFlow
    val tariffListFlow: StateFlow<List<TariffsResponseItem>>
        get() = _tariffListFlow
    val isTariffListLoadingFlow: StateFlow<Boolean>
        get() = _isTariffListLoadingFlow

    /**
     * Starts true so no error shows before the first request. Each request resets it to true, and
     * only a failed request sets it false.
     */
    val isTariffListSuccessFlow: StateFlow<Boolean>
        get() = _isTariffListSuccessFlow
    val isCardRemovedFlow: SharedFlow<Boolean>
        get() = _isCardRemovedFlow
    val isCardLoadingFailedFlow: SharedFlow<Unit>
        get() = _isCardLoadingFailedFlow

    private val _paymentMethodListFlow = MutableStateFlow(emptyList<PaymentMethod>())
    private val _tariffListFlow = MutableStateFlow(emptyList<TariffsResponseItem>())
    private val _isTariffListLoadingFlow = MutableStateFlow(false)
    private val _isTariffListSuccessFlow = MutableStateFlow(true)
    /**
     * No replay and no buffer: an event emitted while nothing collects is dropped, and with
     * collectors present emit suspends until they receive it.
     */
    private val _isCardRemovedFlow = MutableSharedFlow<Boolean>()
    private val _isCardLoadingFailedFlow = MutableSharedFlow<Unit>()

    /**
     * Holds the most recent tariff coroutine, which the next updateTariffList call waits on.
     */
    private var job: Job? = null

    fun updatePaymentTypeList(
        isGooglePayReady: Boolean,
        isOrderScheduled: Boolean,
        packageManager: PackageManager,
    ) {
        viewModelScope.launch {
            val googlePayPaymentMethod = paymentMethodRepository.fetchGooglePayPaymentMethod(
                isGooglePayReady,
                isOrderScheduled
            )
            val cashPaymentMethod = paymentMethodRepository.fetchCashPaymentMethod()
            // The device id and token are fetched outside the try below, so a failure here is not
            // turned into a card-loading event.
            val deviceId = fetchDeviceIdUseCase.invoke()
            val token = fetchTokenUseCase.invoke()
            // Order is Google Pay, then saved cards, then cash, with null entries dropped. If the
            // saved-card fetch throws, the failure is reported and only Google Pay and cash are offered.
            val paymentTypeList = try {
                listOfNotNull(
                    googlePayPaymentMethod,
                    *paymentMethodRepository.fetchSavedCardPaymentMethodList(
                        deviceId,
                        token.orEmpty()
                    ).toTypedArray(),
                    cashPaymentMethod
                )
            } catch (exception: Exception) {
                // Emitted before the reduced list is published, so collectors see the failure
                // first.
                _isCardLoadingFailedFlow.emit(Unit)
                listOfNotNull(
                    googlePayPaymentMethod,
                    cashPaymentMethod
                )
            }
            _paymentMethodListFlow.emit(paymentTypeList)
        }
    }

    fun updateTariffList(
        lat1: String,
        lng1: String,
        lat2: String,
        lng2: String,
        blockedWheels: Int,
        modelId: String,
        paymentType: String,
        promoId: String? = null,
    ) {
        // Captured before job is overwritten. For calls A, B and C, B joins A and C joins B.
        val previousJob = job
        job = viewModelScope.launch {
            // Requests run one after another: wait until the previous one has finished
            previousJob?.join()
            // Loading is shown and any earlier failure is cleared before the request starts.
            _isTariffListLoadingFlow.emit(true)
            _isTariffListSuccessFlow.emit(true)
            val deviceId = fetchDeviceIdUseCase.invoke()
            val tariffRequest = TariffsRequest(
                lat1 = lat1,
                lng1 = lng1,
                lat2 = lat2,
                lng2 = lng2,
                blocked_wheels = blockedWheels,
                modelId = modelId,
                hook = false,
                paymentType = paymentType,
                noDiscount = true,
                source = ANDROID_SOURCE,
                deviceId = deviceId,
                promoId = promoId
            )
            try {
                // Every chained request waits 200 ms first, so three quick calls take at least 600
                // ms in total.
                delay(200)
                // A null response throws here and is handled below as a failure. On failure,
                // tariffListFlow keeps its previous list.
                val tariffList = mainRepository.getTariffs(deviceId, tariffRequest)!!
                _tariffListFlow.emit(tariffList)
                _isTariffListLoadingFlow.emit(false)
            } catch (e: Exception) {
                // Success is set false before loading ends, so the error state is already in place
                // when loading stops.
                _isTariffListSuccessFlow.emit(false)
                _isTariffListLoadingFlow.emit(false)
            }
        }
    }

    /**
     * Reports true or false on isCardRemovedFlow only. It does not rebuild paymentMethodListFlow,
     * so the shown list changes only after updatePaymentTypeList runs again.
     */
    fun removeCard(cardId: String) {
        viewModelScope.launch {
            val deviceId = fetchDeviceIdUseCase.invoke()
            val token = fetchTokenUseCase.invoke()
            try {
                // A null token is sent as an empty string, as in the saved-card fetch.
                mainRepository.removeCard(deviceId, token.orEmpty(), cardId)
                _isCardRemovedFlow.emit(true)
            } catch (e: Exception) {
                _isCardRemovedFlow.emit(false)
            }
        }
    }
}
