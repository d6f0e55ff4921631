/*
 * Talks to RalleNixApi about order ratings: it finds the latest order that still awaits the
 * client's rating and sends a rating. Both calls take the device id and token, and a status
 * outside responseOkList gives null or false instead of an exception.
 */
package com.rallenix.client.data.storage

import com.rallenix.client.data.api.RalleNixApi
import com.rallenix.client.data.api.constant.responseOkList
import com.rallenix.client.data.model.enumeration.OrderStatus
import com.rallenix.client.data.model.request.OrderSettingRateRequest
import com.rallenix.client.data.model.response.OrderInfoResponse
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteOrderRatingStorage @Inject constructor(
    private val ralleNixApi: RalleNixApi
) {

    suspend fun fetchLastUnratedOrder(deviceId: String, token: String): OrderInfoResponse? {
        val lastOrderResponse = ralleNixApi.fetchLastOrder(deviceId, token)
        return if (lastOrderResponse.code() in responseOkList) {
            val lastOrder = Gson().fromJson(
                /* json  = */ lastOrderResponse.body(),
                /* classOfT = */ OrderInfoResponse::class.java
            )
            val isLastOrderClosed = lastOrder.status == OrderStatus.closed
            // A clientRating of null or 0 counts as unrated: a closed order with rating 0 is
            // returned, while the same order with rating 4 gives null.
            val isLastOrderUnrated = lastOrder.clientRating == null || lastOrder.clientRating == 0
            // The order is returned only when it is closed and not rated yet. Otherwise the result is null.
            if (isLastOrderClosed && isLastOrderUnrated) {
                lastOrder
            } else null
        } else null
    }

    /**
     * Only the status code is checked; the response body is ignored.
     */
    suspend fun sendOrderRate(deviceId: String, token: String, orderSettingRateRequest: OrderSettingRateRequest): Boolean {
        val rateResponse = ralleNixApi.sendOrderRate(deviceId, token, orderSettingRateRequest)
        return rateResponse.code() in responseOkList
    }

}
