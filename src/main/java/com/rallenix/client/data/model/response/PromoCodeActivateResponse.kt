/*
 * Result of activating a promo code: status code, errors, message and timestamp.
 */
package com.rallenix.client.data.model.response

data class PromoCodeActivateResponse(
    val code: Int,
    val errors: List<String>,
    var message: String,
    val timestamp: Long
)
