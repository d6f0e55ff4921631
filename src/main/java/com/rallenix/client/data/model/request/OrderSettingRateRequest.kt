/*
 * Gson's @SerializedName writes rate as "mark" and tipAmount as "amount" in JSON; comment and
 * tipAmount may be null.
 */
package com.rallenix.client.data.model.request

import com.google.gson.annotations.SerializedName

data class OrderSettingRateRequest(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("mark")
    val rate: Int,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("amount")
    val tipAmount: Int?,
)
