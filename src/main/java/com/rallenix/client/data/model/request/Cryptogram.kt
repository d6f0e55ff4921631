/*
 * Pairs a name with a card cryptogram packet; both are required, immutable strings.
 */
package com.rallenix.client.data.model.request

data class Cryptogram(
    val name: String,
    val cardCryptogramPacket: String
)
