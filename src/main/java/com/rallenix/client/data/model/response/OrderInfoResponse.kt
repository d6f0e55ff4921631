/*
 * Carries the full details of one order, read from JSON with Gson: amount, addresses, driver,
 * payment type, status, distance, time and receipt link. Fields typed nullable accept a missing or
 * null value in the payload.
 */
package com.rallenix.client.data.model.response

import com.rallenix.client.data.model.enumeration.OrderStatus
import com.google.gson.annotations.SerializedName

data class OrderInfoResponse(
    @SerializedName("isTip")
    val isTipEnabled: Boolean?,

    val amount: Double,
    val clientId: String,
    val clientRating: Int?,
    val createdDate: Long,
    val destAddress: String,
    val driverName: String,
    val id: String,
    val linkReceipt: String?,
    val num: String,
    val paymentType: String,
    val sourceAddress: String,
    val status: OrderStatus,
    val totalDistance: Int,
    val totalTime: Int,
    val truckRegnum: String?,
    val type: Int?
)
