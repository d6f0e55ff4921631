/*
 * Holds one tow truck with its current and old coordinates, weight and price limits, fee, trolley
 * count, status and type codes, and partner id.
 */
package com.rallenix.client.data.model.response

data class TowTrucksResponseItem(
    val battery: Battery,
    val branded: Boolean,
    val category: String,
    val fee: Int,
    val fullName: String,
    val hasPaymentDocs: Boolean,
    val id: String,
    val lat: Double,
    val latOld: Double,
    val lng: Double,
    val lngOld: Double,
    val maxWeight: Int,
    val partnerId: String,
    val priceLimit: Int,
    val status: Int,
    val subType: String,
    val trolleyCount: Int,
    val type: Int
)
