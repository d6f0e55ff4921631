/*
 * Request body carrying the promo code to activate.
 */
package com.rallenix.client.data.model.request

data class PromoCodeActivateRequest(
    val promocode: String
)
