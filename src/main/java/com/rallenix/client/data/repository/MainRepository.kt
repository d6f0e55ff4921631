/*
 * Wraps the server API and the address-suggestion API in suspend functions that turn HTTP
 * responses into model objects. Each fetch calls one endpoint, checks the status code and, on
 * success, parses the body with a fresh Gson into the requested type; otherwise it returns null.
 * Writes return a Boolean, a status enum or nothing. Most methods treat 200, 201 or 202 as success
 * through responseOkList, while the route, suggestion and chat methods accept only 200. The two
 * API fields are filled by field injection, so the singleton must be injected before any method
 * runs, and tariff and order results also send analytics events.
 */
package com.rallenix.client.data.repository

import com.rallenix.client.app.util.AnalyticsUtils
import com.rallenix.client.data.api.RalleNixApi
import com.rallenix.client.data.api.YandexApi
import com.rallenix.client.data.model.enumeration.PROMO_CODE_ALREADY_ACTIVATED
import com.rallenix.client.data.model.enumeration.PromoCodeResponseStatus
import com.rallenix.client.data.model.enumeration.TowCategory
import com.rallenix.client.data.model.request.OrderRequest
import com.rallenix.client.data.model.request.PromoCodeActivateRequest
import com.rallenix.client.data.model.request.PushTokenRequest
import com.rallenix.client.data.model.request.SendChatImageRequest
import com.rallenix.client.data.model.request.SendChatMessageRequest
import com.rallenix.client.data.model.request.TariffsRequest
import com.rallenix.client.data.model.request.UpdateUserProfile
import com.rallenix.client.data.model.response.CarCategoriesResponse
import com.rallenix.client.data.model.response.ChatMessagesResponse
import com.rallenix.client.data.model.response.ChatUnreadMessagesResponse
import com.rallenix.client.data.model.response.CurrentDetails
import com.rallenix.client.data.model.response.GeoFactor
import com.rallenix.client.data.model.response.GeoTime
import com.rallenix.client.data.model.response.GeocodeReverse
import com.rallenix.client.data.model.response.OrderInfoResponse
import com.rallenix.client.data.model.response.OrderListResponse
import com.rallenix.client.data.model.response.OrderListResponseItem
import com.rallenix.client.data.model.response.OrderResponseItem
import com.rallenix.client.data.model.response.PromoCode
import com.rallenix.client.data.model.response.PromoCodeActivateResponse
import com.rallenix.client.data.model.response.RouteInfo
import com.rallenix.client.data.model.response.SendChatMessageResponse
import com.rallenix.client.data.model.response.Suggets
import com.rallenix.client.data.model.response.TariffsResponse
import com.rallenix.client.data.model.response.TowTrucksResponse
import com.rallenix.client.data.model.response.UserProfileResponse
import com.google.gson.Gson
import com.mapbox.geojson.Point
import java.net.HttpURLConnection.HTTP_ACCEPTED
import java.net.HttpURLConnection.HTTP_CREATED
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_OK
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance per injector component, so the injected API clients and responseOkList are
 * shared by every caller.
 */
@Singleton
class MainRepository @Inject constructor() {

    /**
     * Set by the injector after construction; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var ralleNixApi: RalleNixApi

    /**
     * Used only by getAddressSuggestionList; like ralleNixApi it is unset until injection.
     */
    @Inject
    lateinit var yandexApi: YandexApi

    /**
     * Status codes that count as success for most methods. A 204, or any 3xx, 4xx or 5xx code,
     * falls outside the list and produces the failure result.
     */
    private val responseOkList = listOf(HTTP_OK, HTTP_CREATED, HTTP_ACCEPTED)

    suspend fun getAddressFromLatLng(point: Point): GeocodeReverse? {
        // Point stores longitude first, so the coordinates are read out one by one and passed
        // latitude first to the endpoint.
        val response = ralleNixApi.fetchAddress(point.latitude(), point.longitude())
        with(response) {
            return if (responseOkList.contains(code())) {
                // Gson returns null for null input, so a successful response without a body also
                // ends as null for the caller.
                Gson().fromJson(body(), GeocodeReverse::class.java)
            } else {
                null
            }
        }
    }

    /**
     * Uses the same status check and parse as getAddressFromLatLng, here for the workload reading
     * at the point.
     */
    suspend fun getLoadFactorFromLatLng(point: Point): GeoFactor? {
        val response = ralleNixApi.fetchWorkload(point.latitude(), point.longitude())
        with(response) {
            return if (responseOkList.contains(code())) {
                Gson().fromJson(body(), GeoFactor::class.java)
            } else {
                null
            }
        }
    }

    suspend fun getTimeFromLatLng(point: Point): GeoTime? {
        val response = ralleNixApi.fetchDeliveringTime(point.latitude(), point.longitude())
        with(response) {
            return if (responseOkList.contains(code())) {
                Gson().fromJson(body(), GeoTime::class.java)
            } else {
                null
            }
        }
    }

    /**
     * The four edges of the area are forwarded unchanged in top, left, bottom, right order;
     * nothing here checks that top lies above bottom.
     */
    suspend fun getTowTrucks(top: Double, left: Double, bottom: Double, right: Double): TowTrucksResponse? {
        val response = ralleNixApi.fetchTowTruckInfoList(top, left, bottom, right)
        with(response) {
            return if (responseOkList.contains(code())) {
                Gson().fromJson(body(), TowTrucksResponse::class.java)
            } else {
                null
            }
        }
    }

    suspend fun getUserProfile(deviceId: String, token: String): UserProfileResponse? {
        val response = ralleNixApi.fetchUserProfile(deviceId, token)
        with(response) {
            return if (responseOkList.contains(code())) {
                Gson().fromJson(body(), UserProfileResponse::class.java)
            } else {
                null
            }
        }
    }

    /**
     * Returns true for 200, 201 or 202 and false for any other status; the response body is never
     * read.
     */
    suspend fun updateUserProfile(deviceId: String, token: String, userProfile: UpdateUserProfile): Boolean {
        val response = ralleNixApi.saveUserProfile(deviceId, token, userProfile)
        return responseOkList.contains(response.code())
    }

    suspend fun getUserOrderList(deviceId: String, token: String): OrderListResponse? {
        val response = ralleNixApi.fetchOrderList(deviceId, token)
        with(response) {
            return if (responseOkList.contains(code())) {
                Gson().fromJson(body(), OrderListResponse::class.java)
            } else {
                null
            }
        }
    }

    suspend fun getUserOrderInfo(orderId: String, deviceId: String, token: String): OrderInfoResponse? {
        val response = ralleNixApi.fetchOrderInfo(orderId, deviceId, token)
        with(response) {
            return if (responseOkList.contains(code())) {
                Gson().fromJson(body(), OrderInfoResponse::class.java)
            } else {
                null
            }
        }
    }

    /**
     * Parses a single OrderListResponseItem, the same element type that OrderListResponse carries,
     * rather than a whole list.
     */
    suspend fun getUserOrderLast(deviceId: String, token: String): OrderListResponseItem? {
        val response = ralleNixApi.fetchLastOrder(deviceId, token)
        with(response) {
            return if (responseOkList.contains(code())) {
                Gson().fromJson(body(), OrderListResponseItem::class.java)
            } else {
                null
            }
        }
    }

    /**
     * The client version name and version code travel with the credentials, so the server sees
     * which build is asking.
     */
    suspend fun getUserCurrentDetails(deviceId: String, token: String, clientVersion: String, versionCode: Int): CurrentDetails? {
        val response = ralleNixApi.fetchCurrentDetails(deviceId, token, clientVersion, versionCode)
        with(response) {
            return if (responseOkList.contains(code())) {
                Gson().fromJson(body(), CurrentDetails::class.java)
            } else {
                null
            }
        }
    }

    /**
     * The response is not examined, so the caller receives the same Unit result whatever status
     * the server sends.
     */
    suspend fun updatePushToken(deviceId: String, token: String, fcmToken: PushTokenRequest) {
        ralleNixApi.saveFirebaseCloudMessagingToken(deviceId, token, fcmToken)
    }

    suspend fun getCarCategories(): CarCategoriesResponse? {
        val response = ralleNixApi.fetchCarCategoryList()
        with(response) {
            return if (responseOkList.contains(code())) {
                Gson().fromJson(body(), CarCategoriesResponse::class.java)
            } else {
                null
            }
        }
    }

    /**
     * Every field of TariffsRequest is spread into separate arguments in the order the API method
     * declares, with deviceId placed just before promoId.
     */
    suspend fun getTariffs(deviceId: String, tariffsRequest: TariffsRequest): TariffsResponse? {
        val response =
            ralleNixApi.fetchTariffList(
                tariffsRequest.lat1,
                tariffsRequest.lng1,
                tariffsRequest.lat2,
                tariffsRequest.lng2,
                tariffsRequest.blocked_wheels,
                tariffsRequest.modelId,
                tariffsRequest.hook,
                tariffsRequest.paymentType,
                tariffsRequest.noDiscount,
                tariffsRequest.source,
                deviceId,
                tariffsRequest.promoId,
            )
        with(response) {
            return if (responseOkList.contains(code())) {
                val tariffsResponse = Gson().fromJson(body(), TariffsResponse::class.java)
                // Only the first tariff of category OW is reported, with its price and supplier
                // time. If the list has none, no analytics event is sent and the full list is
                // still returned.
                val tariff = tariffsResponse.firstOrNull { it.tariff == TowCategory.OW }
                tariff?.let { AnalyticsUtils.orderPriceCalc(it.price, it.supplierTime) }
                tariffsResponse
            } else {
                null
            }
        }
    }

    suspend fun getUserPromos(deviceId: String, token: String): PromoCode? {
        val response = ralleNixApi.fetchPromoCodeList(deviceId, token)
        with(response) {
            return if (responseOkList.contains(code())) {
                Gson().fromJson(body(), PromoCode::class.java)
            } else {
                null
            }
        }
    }

    /**
     * Maps the outcome to three statuses. Any of 200, 201 or 202 gives SUCCESS. A 403 whose error
     * body carries code PROMO_CODE_ALREADY_ACTIVATED gives ALREADY_ACTIVATED. Every other status,
     * including a 403 with a different or missing code, gives ERROR. For example, a 403 with the
     * matching code returns ALREADY_ACTIVATED, and a 404 returns ERROR.
     */
    suspend fun activateUserPromoCode(deviceId: String, token: String, promoCode: PromoCodeActivateRequest): PromoCodeResponseStatus {
        val response = ralleNixApi.activatePromoCode(deviceId, token, promoCode)
        return when (response.code()) {
            !in responseOkList -> {
                if (response.code() == HTTP_FORBIDDEN) {
                    // The reason for a 403 is in errorBody, not body(). If there is no error body,
                    // null reaches Gson, promoCodeActivate is null, and the result falls through
                    // to ERROR.
                    val promoCodeActivate =
                        Gson().fromJson(response.errorBody()?.string(), PromoCodeActivateResponse::class.java)
                    if (promoCodeActivate?.code == PROMO_CODE_ALREADY_ACTIVATED) {
                        PromoCodeResponseStatus.ALREADY_ACTIVATED
                    } else {
                        PromoCodeResponseStatus.ERROR
                    }
                } else {
                    PromoCodeResponseStatus.ERROR
                }
            }
            else -> PromoCodeResponseStatus.SUCCESS
        }
    }

    suspend fun createOrder(deviceId: String, token: String, order: OrderRequest): OrderResponseItem? {
        val response = ralleNixApi.createOrder(deviceId, token, order)
        with(response) {
            return if (responseOkList.contains(code())) {
                val orderResponse = Gson().fromJson(body(), OrderResponseItem::class.java)
                // A non-null scheduled field selects the scheduled-order event instead of the
                // plain one. Either event gets the server id, or an empty string when that id is
                // null.
                if (order.scheduled != null) {
                    AnalyticsUtils.orderCreateScheduled(orderResponse.id.orEmpty())
                } else {
                    AnalyticsUtils.orderCreate(orderResponse.id.orEmpty())
                }
                orderResponse
            } else {
                null
            }
        }
    }

    /**
     * As in updatePushToken, the response is dropped, so the caller cannot tell whether the
     * cancellation was accepted.
     */
    suspend fun cancelOrder(deviceId: String, token: String) {
        ralleNixApi.cancelOrder(deviceId, token)
    }

    /**
     * The card id goes to the server with the credentials, and the result of the call is not
     * checked.
     */
    suspend fun removeCard(deviceId: String, token: String, cardId: String) {
        ralleNixApi.removeCard(deviceId, token, cardId)
    }

    suspend fun getRouteInfo(lat1: Double, lng1: Double, lat2: Double, lng2: Double): RouteInfo? {
        val response = ralleNixApi.fetchRouteInfo(lat1, lng1, lat2, lng2)
        with(response) {
            // Unlike the methods that use responseOkList, only 200 counts here, so a 201 or 202
            // response also returns null.
            return if (code() == HTTP_OK) {
                Gson().fromJson(body(), RouteInfo::class.java)
            } else {
                null
            }
        }
    }

    suspend fun getAddressSuggestionList(text: String): Suggets? {
        // Commas are stripped from the user's text before sending, so "Main St, 5" becomes "Main
        // St 5". The remaining arguments are fixed literals passed as they are.
        val response = yandexApi.fetchAddressSuggestionList("334482596", "8", "taxi", "ru_RU", "10", "0", "30.31587,59.9391", text.filter { it != ','})
        with(response) {
            // Only 200 is accepted. If the body is null, body()?.get(1) gives null and Gson
            // returns null, so the caller sees the same result as a failed request.
            return if (code() == HTTP_OK) {
                // the suggestions are the second element of the returned array
                Gson().fromJson(body()?.get(1), Suggets::class.java)
            } else {
                null
            }
        }
    }

    suspend fun getAllChatMessages(deviceId: String, token: String, clientOrderDetailsId: String): ChatMessagesResponse? {
        val response = ralleNixApi.fetchChatMessageList(deviceId, token, clientOrderDetailsId)
        with(response) {
            // Chat methods accept only 200, so any other success code still returns null to the
            // caller.
            return if (code() == HTTP_OK) {
                Gson().fromJson(body(), ChatMessagesResponse::class.java)
            } else {
                null
            }
        }
    }

    suspend fun sendChatMessage(deviceId: String, token: String, clientOrderDetailsId: String, sendChatMessageRequest: SendChatMessageRequest): SendChatMessageResponse? {
        val response = ralleNixApi.sendChatMessage(deviceId, token, clientOrderDetailsId, sendChatMessageRequest)
        with(response) {
            return if (code() == HTTP_OK) {
                Gson().fromJson(body(), SendChatMessageResponse::class.java)
            } else {
                null
            }
        }
    }

    /**
     * Returns the same SendChatMessageResponse type as sendChatMessage, so callers can handle text
     * and image replies with one code path.
     */
    suspend fun sendChatImage(deviceId: String, token: String, clientOrderDetailsId: String, sendChatMessageRequest: SendChatImageRequest): SendChatMessageResponse? {
        val response = ralleNixApi.sendChatImage(deviceId, token, clientOrderDetailsId, sendChatMessageRequest)
        with(response) {
            return if (code() == HTTP_OK) {
                Gson().fromJson(body(), SendChatMessageResponse::class.java)
            } else {
                null
            }
        }
    }

    /**
     * The unread count is fetched for one order's chat, and a non-200 status returns null rather
     * than a zero count.
     */
    suspend fun getUnreadCountChatMessages(deviceId: String, token: String, clientOrderDetailsId: String): ChatUnreadMessagesResponse? {
        val response = ralleNixApi.fetchUnreadCountChatMessages(deviceId, token, clientOrderDetailsId)
        with(response) {
            return if (code() == HTTP_OK) {
                Gson().fromJson(body(), ChatUnreadMessagesResponse::class.java)
            } else {
                null
            }
        }
    }
}
