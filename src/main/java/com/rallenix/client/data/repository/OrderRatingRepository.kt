/*
 * Fetches the last unrated order and sends order ratings through remote storage, using the device
 * id and token for authentication, and logs analytics for each rating sent.
 */
package com.rallenix.client.data.repository

import com.rallenix.client.app.util.AnalyticsUtils
import com.rallenix.client.data.model.request.OrderSettingRateRequest
import com.rallenix.client.data.model.response.OrderInfoResponse
import com.rallenix.client.data.storage.RemoteOrderRatingStorage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderRatingRepository @Inject constructor(
    private val remoteOrderRatingStorage: RemoteOrderRatingStorage,
) {

    suspend fun fetchLastUnratedOrder(
        deviceId: String,
        token: String,
    ): OrderInfoResponse? {
        // A null result from remote storage is returned unchanged.
        return remoteOrderRatingStorage.fetchLastUnratedOrder(
            deviceId = deviceId, token = token
        )
    }

    suspend fun sendOrderRate(
        deviceId: String,
        token: String,
        orderSettingRateRequest: OrderSettingRateRequest,
    ): Boolean {
        // Both analytics events are logged before the remote call, so they are recorded even when
        // the send throws or returns false.
        AnalyticsUtils.orderRate(orderSettingRateRequest.orderId, orderSettingRateRequest.rate)
        AnalyticsUtils.orderTips(orderSettingRateRequest.orderId)
        return remoteOrderRatingStorage.sendOrderRate(
            deviceId = deviceId,
            token = token,
            orderSettingRateRequest = orderSettingRateRequest
        )
    }

}
