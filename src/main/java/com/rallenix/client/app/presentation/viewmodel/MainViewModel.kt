/*
 * Exposes server operations to the UI as `LiveData` streams of `Resource`. These cover order
 * rating, registration and login, client details, card saving, orders, tariffs, promo codes, tow
 * trucks, routes and order chat. Almost every method wraps one repository call in a `liveData`
 * builder on `Dispatchers.IO`. The block runs once the returned `LiveData` gains an active
 * observer, and each call builds a new `LiveData`, so each call made and observed issues its own
 * request. The view model keeps no state of its own; the chat methods read the device id and token
 * from `authenticationRepository` instead of taking them as arguments.
 */
package com.rallenix.client.app.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.rallenix.client.app.util.Resource
import com.rallenix.client.data.model.enumeration.PromoCodeResponseStatus
import com.rallenix.client.data.model.enumeration.RegistrationResponseStatus
import com.rallenix.client.data.model.request.Cryptogram
import com.rallenix.client.data.model.request.OrderRequest
import com.rallenix.client.data.model.request.OrderSettingRateRequest
import com.rallenix.client.data.model.request.PromoCodeActivateRequest
import com.rallenix.client.data.model.request.SendChatImageRequest
import com.rallenix.client.data.model.request.SendChatMessageRequest
import com.rallenix.client.data.model.request.TariffsRequest
import com.rallenix.client.data.model.response.CarCategoriesResponse
import com.rallenix.client.data.model.response.ChatMessagesResponse
import com.rallenix.client.data.model.response.ChatUnreadMessagesResponse
import com.rallenix.client.data.model.response.CurrentDetails
import com.rallenix.client.data.model.response.LoginClientResponse
import com.rallenix.client.data.model.response.OrderInfoResponse
import com.rallenix.client.data.model.response.OrderResponseItem
import com.rallenix.client.data.model.response.PaymentMethod
import com.rallenix.client.data.model.response.PromoCode
import com.rallenix.client.data.model.response.RouteInfo
import com.rallenix.client.data.model.response.SendChatMessageResponse
import com.rallenix.client.data.model.response.TariffsResponse
import com.rallenix.client.data.model.response.TowTrucksResponseItem
import com.rallenix.client.data.repository.AuthenticationRepository
import com.rallenix.client.data.repository.MainRepository
import com.rallenix.client.data.repository.OrderRatingRepository
import com.rallenix.client.data.repository.PaymentMethodRepository
import com.rallenix.client.data.repository.TowTruckRepository
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

/**
 * Built by constructor injection from five repositories; no field is mutable, so one instance can
 * serve any number of concurrent calls.
 */
class MainViewModel @Inject constructor(
    private val mainRepository: MainRepository,
    private val orderRatingRepository: OrderRatingRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val towTruckRepository: TowTruckRepository
) : ViewModel() {

    /**
     * Observers see `loading` first, then exactly one of `success` with the repository result or
     * `error`; any `Exception` thrown by the repository ends in `error`.
     */
    fun fetchLastUnratedOrder(deviceId: String, token: String): LiveData<Resource<OrderInfoResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                val lastUnratedOrder = orderRatingRepository.fetchLastUnratedOrder(deviceId, token)
                emit(Resource.success(data = lastUnratedOrder))
            } catch (exception: Exception) {
                // The caught exception is not passed on, so observers learn only that the call
                // failed, not why.
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * The `Boolean` from the repository is passed through unchanged, so a `false` result still
     * arrives with `success` status and observers must check the data as well as the status.
     */
    fun sendOrderRate(
        deviceId: String,
        token: String,
        orderSettingRateRequest: OrderSettingRateRequest
    ): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                val sendOrderRateResult = orderRatingRepository.sendOrderRate(deviceId, token, orderSettingRateRequest)
                emit(Resource.success(data = sendOrderRateResult))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * Outcomes the repository reports as a `RegistrationResponseStatus` arrive as `success`
     * carrying that status; only a thrown exception becomes `error`.
     */
    fun registerUser(login: String, name: String): LiveData<Resource<RegistrationResponseStatus>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                val registerUserResult = authenticationRepository.registerUser(login, name)
                emit(Resource.success(data = registerUserResult))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * Only the code is passed; any device id or token the check needs must come from inside
     * `authenticationRepository`.
     */
    fun confirmUser(confirmationCode: Int): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                val confirmUserResult = authenticationRepository.confirmUser(confirmationCode)
                emit(Resource.success(data = confirmUserResult))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * Unlike the methods above, no `loading` is emitted here, so the first value observers receive
     * is already `success` or `error`.
     */
    fun getUserToken(): LiveData<Resource<LoginClientResponse>> {
        return liveData(Dispatchers.IO) {
            try {
                val loginUserResult = authenticationRepository.loginUser()
                emit(Resource.success(data = loginUserResult))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * Client version and version code are forwarded with the credentials; like `getUserToken`,
     * this emits no `loading` state.
     */
    fun getUserCurrentDetails(
        deviceId: String,
        token: String,
        clientVersion: String,
        versionCode: Int
    ): LiveData<Resource<CurrentDetails>> {
        return liveData(Dispatchers.IO) {
            try {
                val currentDetailsResult =
                    mainRepository.getUserCurrentDetails(deviceId, token, clientVersion, versionCode)
                emit(Resource.success(data = currentDetailsResult))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * The card travels as a `Cryptogram` to `saveCardPaymentMethod`; the returned `Boolean` is
     * wrapped as `success` even when it is `false`.
     */
    fun setUserCard(
        deviceId: String,
        token: String,
        cryptogram: Cryptogram
    ): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            try {
                val setUserPaymentMethodResult = paymentMethodRepository.saveCardPaymentMethod(deviceId, token, cryptogram)
                emit(Resource.success(data = setUserPaymentMethodResult))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * No `loading` is emitted, so a screen waiting on the new order gets no intermediate state
     * before the result.
     */
    fun createOrder(deviceId: String, token: String, order: OrderRequest): LiveData<Resource<OrderResponseItem>> {
        return liveData(Dispatchers.IO) {
            try {
                val orderCreationResult = mainRepository.createOrder(deviceId, token, order)
                emit(Resource.success(data = orderCreationResult))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * The success data is `Unit`, so only the status tells observers whether the cancel call
     * completed without an exception.
     */
    fun cancelOrder(deviceId: String, token: String): LiveData<Resource<Unit>> {
        return liveData(Dispatchers.IO) {
            try {
                val cancelOrderResult = mainRepository.cancelOrder(deviceId, token)
                emit(Resource.success(data = cancelOrderResult))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * This call needs no device id or token; the positional arguments to `success` and `error`
     * fill the same `data` parameter the other methods name.
     */
    fun getCarCategories(): LiveData<Resource<CarCategoriesResponse>> {
        return liveData(Dispatchers.IO) {
            try {
                val carCategoriesResult = mainRepository.getCarCategories()
                emit(Resource.success(carCategoriesResult))
            } catch (exception: Exception) {
                emit(Resource.error(null))
            }
        }
    }

    /**
     * Tariffs are requested with the device id but no token.
     */
    fun getTariffs(
        deviceId: String,
        tariffsRequest: TariffsRequest
    ): LiveData<Resource<TariffsResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                val tariffs = mainRepository.getTariffs(deviceId, tariffsRequest)
                emit(Resource.success(data = tariffs))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * Loads the client's promo data with the usual `loading`, then `success` or `error` sequence.
     */
    fun getUserPromos(deviceId: String, token: String): LiveData<Resource<PromoCode>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                val getUserPromosResult = mainRepository.getUserPromos(deviceId, token)
                emit(Resource.success(data = getUserPromosResult))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * The returned `PromoCodeResponseStatus` is delivered as `success` whatever its value; a
     * failed activation that the repository reports as a status is not an `error`.
     */
    fun setUserPromocode(
        deviceId: String,
        token: String,
        promoCode: PromoCodeActivateRequest
    ): LiveData<Resource<PromoCodeResponseStatus>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                val activatePromoCodeResult =
                    mainRepository.activateUserPromoCode(deviceId, token, promoCode)
                emit(Resource.success(data = activatePromoCodeResult))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * Unlike every other method, this runs synchronously on the caller's thread with no `try`, so
     * repository exceptions reach the caller; a `null` result is returned as is.
     */
    fun getGooglePayPaymentMethod(isGooglePayReady: Boolean, isOrderScheduled: Boolean) : PaymentMethod? {
        return paymentMethodRepository.fetchGooglePayPaymentMethod(isGooglePayReady, isOrderScheduled)
    }

    /**
     * The tow truck is looked up by `supplierId` together with the caller's device id and token.
     */
    fun fetchTowTruck(
        deviceId: String,
        token: String,
        supplierId: String
    ): LiveData<Resource<TowTrucksResponseItem>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                val towTruck = towTruckRepository.fetchTowTruck(deviceId, token, supplierId)
                emit(Resource.success(data = towTruck))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * The four coordinates are forwarded in the same order to `getRouteInfo`, so swapping the
     * points or the latitude and longitude here changes the route requested.
     */
    fun getRouteInfo(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double
    ): LiveData<Resource<RouteInfo>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            try {
                val routeInfo = mainRepository.getRouteInfo(lat1, lng1, lat2, lng2)
                emit(Resource.success(data = routeInfo))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * The chat calls take the device id and token of the logged-in client here; without a token the
     * server refuses them and the result is null.
     */
    fun getAllChatMessages(orderId: String): LiveData<Resource<ChatMessagesResponse>> {
        // The chat methods emit no `loading` state; the token and device id are read inside the IO
        // block on every call, so failures reading them also end in `error`.
        return liveData(Dispatchers.IO) {
            try {
                // A missing token becomes an empty string instead of stopping the call, so the
                // request is still sent.
                val token = authenticationRepository.fetchToken() ?: ""
                // `fetchDeviceId` is read on each request rather than cached, keeping it in step
                // with the repository's current value.
                emit(Resource.success(data = mainRepository.getAllChatMessages(authenticationRepository.fetchDeviceId(), token, orderId)))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * The message is sent with the same per-call credentials as `getAllChatMessages`; the server's
     * reply arrives as `success` data.
     */
    fun sendChatMessage(orderId: String, sendChatMessageRequest: SendChatMessageRequest): LiveData<Resource<SendChatMessageResponse>> {
        return liveData(Dispatchers.IO) {
            try {
                val token = authenticationRepository.fetchToken() ?: ""
                emit(Resource.success(data = mainRepository.sendChatMessage(authenticationRepository.fetchDeviceId(), token, orderId, sendChatMessageRequest)))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * This uses the same credential handling and reply type as `sendChatMessage`, but sends a
     * `SendChatImageRequest`.
     */
    fun sendChatImage(orderId: String, sendChatImageRequest: SendChatImageRequest): LiveData<Resource<SendChatMessageResponse>> {
        return liveData(Dispatchers.IO) {
            try {
                val token = authenticationRepository.fetchToken() ?: ""
                emit(Resource.success(data = mainRepository.sendChatImage(authenticationRepository.fetchDeviceId(), token, orderId, sendChatImageRequest)))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }

    /**
     * The unread count for `orderId` is fetched afresh on each call and observation, using the
     * credentials read at that moment.
     */
    fun getUnreadCountChatMessages(orderId: String): LiveData<Resource<ChatUnreadMessagesResponse>> {
        return liveData(Dispatchers.IO) {
            try {
                val token = authenticationRepository.fetchToken() ?: ""
                emit(Resource.success(data = mainRepository.getUnreadCountChatMessages(authenticationRepository.fetchDeviceId(), token, orderId)))
            } catch (exception: Exception) {
                emit(Resource.error(data = null))
            }
        }
    }
}
