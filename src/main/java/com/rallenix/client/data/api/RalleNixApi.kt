/*
 * Declares the Retrofit client for the main backend. Every method is a suspend call that returns a
 * retrofit2.Response wrapping Unit, a Gson JsonObject or a JsonArray, so the caller checks the
 * status and parses the JSON. Paths are relative and resolve against the base URL of the Retrofit
 * instance that creates this interface. Calls tied to a client account take the Auth-Device and
 * Auth-Token headers as plain String parameters. Registration, login, geocoding, the geo lookups,
 * route info, tariffs and car categories send neither header.
 */
package com.rallenix.client.data.api

import com.rallenix.client.data.model.request.Cryptogram
import com.rallenix.client.data.model.request.LoginClientRequest
import com.rallenix.client.data.model.request.OrderRequest
import com.rallenix.client.data.model.request.OrderSettingRateRequest
import com.rallenix.client.data.model.request.PromoCodeActivateRequest
import com.rallenix.client.data.model.request.PushTokenRequest
import com.rallenix.client.data.model.request.RegistrationConfirm
import com.rallenix.client.data.model.request.RegistrationRequest
import com.rallenix.client.data.model.request.SendChatImageRequest
import com.rallenix.client.data.model.request.SendChatMessageRequest
import com.rallenix.client.data.model.request.UpdateUserProfile
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The return type is Response, so a non-2xx status does not throw: the caller gets the code and
 * the error body. Network failures still surface as exceptions from the suspend call.
 */
interface RalleNixApi {

    /**
     * With a Unit return type Retrofit discards any response body, so only the status code and
     * headers reach the caller. The same holds for every Response<Unit> method below.
     */
    @POST("business/client/register")
    suspend fun registerUser(@Body registrationRequest: RegistrationRequest): Response<Unit>

    @POST("business/client/confirm")
    suspend fun confirmRegistration(@Body registrationConfirm: RegistrationConfirm): Response<Unit>

    /**
     * Sends the body with no auth headers and leaves the JsonObject reply for the caller to read.
     */
    @POST("login/loginClient")
    suspend fun loginUser(@Body loginClientRequest: LoginClientRequest): Response<JsonObject>

    /**
     * Auth-Device is the first header and Auth-Token the second. Both are Strings, so swapping the
     * arguments still compiles but sends each value under the other header name.
     */
    @POST("business/client/updateProfile")
    suspend fun saveUserProfile(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Body updateUserProfile: UpdateUserProfile,
    ): Response<Unit>

    /**
     * The Double arguments are turned into text with toString, so a latitude of 55.75 goes out as
     * lat=55.75.
     */
    @GET("geocoder/geocode/reverse")
    suspend fun fetchAddress(
        @Query(value = "lat") lat: Double, @Query(value = "lng") lng: Double
    ): Response<JsonObject>

    @GET("geo/load-factor")
    suspend fun fetchWorkload(
        @Query(value = "lat") lat: Double, @Query(value = "lng") lng: Double
    ): Response<JsonObject>

    @GET("geo/route/gettime")
    suspend fun fetchDeliveringTime(
        @Query(value = "lat") lat: Double, @Query(value = "lng") lng: Double
    ): Response<JsonObject>

    /**
     * The fixed statuses filter stays in the relative URL, and Retrofit appends the four bounds
     * after it, giving statuses=1,4,5,10&Top=...&Left=...&Bottom=...&Right=... The capitalised
     * names are sent exactly as written.
     */
    @GET("geo/getViewPort?statuses=1,4,5,10")
    suspend fun fetchTowTruckInfoList(
        @Query(value = "Top") top: Double,
        @Query(value = "Left") left: Double,
        @Query(value = "Bottom") bottom: Double,
        @Query(value = "Right") right: Double
    ): Response<JsonArray>

    /**
     * Unlike the viewport call, this one needs the auth headers and sends the supplier id as a
     * query parameter, not a path segment.
     */
    @GET("geo/getById")
    suspend fun fetchTowTruckInfo(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Query(value = "id") supplierId: String
    ): Response<JsonObject>

    @GET("geo/route/getInfo")
    suspend fun fetchRouteInfo(
        @Query(value = "lat1") lat1: Double,
        @Query(value = "lng1") lng1: Double,
        @Query(value = "lat2") lat2: Double,
        @Query(value = "lng2") lng2: Double
    ): Response<JsonObject>

    /**
     * Retrofit replaces {id} with the encoded clientOrderDetailsId, so a character such as a slash
     * is escaped instead of adding a path segment.
     */
    @GET("chat/order-messages/unread-count/{id}")
    suspend fun fetchUnreadCountChatMessages(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Path(value = "id") clientOrderDetailsId: String
    ): Response<JsonObject>

    @POST("chat/order-messages/{id}")
    suspend fun sendChatMessage(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Path(value = "id") clientOrderDetailsId: String,
        @Body sendChatMessageRequest: SendChatMessageRequest,
    ): Response<JsonObject>

    /**
     * Uses the same POST path as sendChatMessage. The only difference is the body model,
     * SendChatImageRequest instead of SendChatMessageRequest.
     */
    @POST("chat/order-messages/{id}")
    suspend fun sendChatImage(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Path(value = "id") clientOrderDetailsId: String,
        @Body sendChatMessageRequest: SendChatImageRequest,
    ): Response<JsonObject>

    /**
     * A GET on the same path as the two send methods, and its reply is a single JsonObject rather
     * than an array.
     */
    @GET("chat/order-messages/{id}")
    suspend fun fetchChatMessageList(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Path(value = "id") clientOrderDetailsId: String
    ): Response<JsonObject>

    /**
     * The app version is sent twice: as the clientVersion header string and as the integer
     * versionCode query parameter.
     */
    @GET("business/client/currentDetails")
    suspend fun fetchCurrentDetails(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Header(value = "clientVersion") appVersion: String,
        @Query(value = "versionCode") versionCode: Int
    ): Response<JsonObject>

    @GET("business/client/profile")
    suspend fun fetchUserProfile(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
    ): Response<JsonObject>

    @GET("business/card/list")
    suspend fun fetchCardList(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
    ): Response<JsonArray>

    @POST("business/card/register")
    suspend fun saveCard(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Body cryptogram: Cryptogram,
    ): Response<Unit>

    /**
     * Deletion is a POST with the card id in the path and no body.
     */
    @POST("business/card/delete/{id}")
    suspend fun removeCard(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Path(value = "id") id: String,
    ): Response<Unit>

    @POST("business/client/set-push-token")
    suspend fun saveFirebaseCloudMessagingToken(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Body fcmToken: PushTokenRequest,
    ): Response<Unit>

    /**
     * Here the path id comes first, before the headers, so positional call sites must not follow
     * the header-first order used by the other methods.
     */
    @GET("business/client/order/{id}")
    suspend fun fetchOrderInfo(
        @Path(value = "id") id: String,
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
    ): Response<JsonObject>

    /**
     * Carries only the two auth headers, with no order id and no body.
     */
    @POST("business/order/clientReject")
    suspend fun cancelOrder(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String
    ): Response<Unit>

    /**
     * Coordinates are Strings here, unlike the Double endpoints, so the caller controls their
     * formatting. Booleans go out as "true" or "false". An empty promoId is still sent as
     * "promoId=", a null one is left out. The deviceId query differs from the Auth-Device header.
     */
    @GET("price/priceByPoint/tariffs")
    suspend fun fetchTariffList(
        @Query("lat1") lat1: String,
        @Query("lng1") lng1: String,
        @Query("lat2") lat2: String,
        @Query("lng2") lng2: String,
        @Query("blocked_wheels") blocked_wheels: Int,
        @Query("modelId") modelId: String,
        @Query("hook") hook: Boolean,
        @Query("paymentType") paymentType: String,
        @Query("noDiscount") noDiscount: Boolean,
        @Query("source") source: String,
        @Query("deviceId") deviceUserId: String,
        @Query("promoId") promoId: String?
    ): Response<JsonArray>

    @GET("dict/carBrand2/categories")
    suspend fun fetchCarCategoryList(): Response<JsonArray>

    @POST("business/order/new")
    suspend fun createOrder(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Body order: OrderRequest
    ): Response<JsonObject>

    @GET("business/client/order/list")
    suspend fun fetchOrderList(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
    ): Response<JsonArray>

    @GET("business/client/lastOrder")
    suspend fun fetchLastOrder(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
    ): Response<JsonObject>

    @POST("business/client/rating")
    suspend fun sendOrderRate(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Body orderSettingRateRequest: OrderSettingRateRequest
    ): Response<Unit>

    @GET("business/promo/list")
    suspend fun fetchPromoCodeList(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String
    ): Response<JsonArray>

    /**
     * Unlike sendOrderRate, this POST returns a JsonObject body for the caller to inspect.
     */
    @POST("business/promo/activate")
    suspend fun activatePromoCode(
        @Header(value = "Auth-Device") deviceId: String,
        @Header(value = "Auth-Token") token: String,
        @Body promoCodeActivateRequest: PromoCodeActivateRequest
    ): Response<JsonObject>
}
