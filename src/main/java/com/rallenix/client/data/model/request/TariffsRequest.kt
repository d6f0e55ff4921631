/*
 * Bundles two coordinate pairs, kept as strings, with vehicle, payment, discount, device and
 * optional promo fields for a tariff query.
 */
package com.rallenix.client.data.model.request

data class TariffsRequest(
    val lat1: String,
    val lng1: String,
    val lat2: String,
    val lng2: String,
    val blocked_wheels: Int,
    val modelId: String,
    val hook: Boolean,
    val paymentType: String,
    val noDiscount: Boolean,
    val source: String,
    val deviceId: String,
    val promoId: String? = null
)
