/*
 * Bundles the data for one order; only paymentToken is a var, so it can be set after construction,
 * and supplierId defaults to null.
 */
package com.rallenix.client.data.model.request

data class OrderRequest(
    val priceId: String,
    val clientComment: String,
    var paymentToken: String?,
    val sourceAddress: String,
    val destAddress: String,
    val clientLat: Double,
    val clientLng: Double,
    val cardId: String,
    val scheduled: Long?,
    val supplierId: String? = null,
    val redirectUrl: String?,
)
