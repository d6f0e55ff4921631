/*
 * Describes a card by id, card type, last digits and expiry date.
 */
package com.rallenix.client.data.model.response

import com.rallenix.client.data.model.enumeration.CardType

data class CardInfo(
    val id: String,
    val type: CardType,
    val lastDigits: String,
    val expDate: String
)
