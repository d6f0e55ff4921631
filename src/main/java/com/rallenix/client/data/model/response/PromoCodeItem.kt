/*
 * One promo code with its amount, discount cap, flags, dates and ids; endDate and userId are typed
 * Any, so any value fits.
 */
package com.rallenix.client.data.model.response

data class PromoCodeItem(
    val amount: Int,
    val clientId: String,
    val code: String,
    val createdDate: String,
    val endDate: Any,
    val id: String,
    val maxDiscount: Int?,
    val one: Boolean,
    val percent: Boolean,
    val promoCodeActive: Boolean,
    val userId: Any
)
