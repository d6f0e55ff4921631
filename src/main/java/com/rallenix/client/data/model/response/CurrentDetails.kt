/*
 * Groups response fields; only clientOrderDetails is a var, so reassigning it changes equals and
 * hashCode. The four Booleans and serverTime are non-null; the rest may be null.
 */
package com.rallenix.client.data.model.response

data class CurrentDetails(
    val active: Boolean,
    var clientOrderDetails: ClientOrderDetails?,
    val defaultReturnDiscount: Boolean,
    val serverTime: Long,
    val discountPercent: Int?,
    val email: String?,
    val id: String?,
    val login: String?,
    val name: String?,
    val needUpdate: Boolean,
    val partnerBalance: Double?,
    val partnerId: String?,
    val partnerName: String?,
    val paymentKey: String?,
    val test: Boolean,
    val uiSettings: String?,
    val useMango: String?,
    val userId: String?
)
