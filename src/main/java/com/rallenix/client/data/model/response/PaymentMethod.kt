/*
 * Pairs a payment type with card details that may be null.
 */
package com.rallenix.client.data.model.response

import com.rallenix.client.data.model.enumeration.PaymentType

data class PaymentMethod(val type: PaymentType, val cardInfo:CardInfo?)
