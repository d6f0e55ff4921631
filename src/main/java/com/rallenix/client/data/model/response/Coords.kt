/*
 * Holds lat and lng as two non-null Double values, compared by value.
 */
package com.rallenix.client.data.model.response

data class Coords(
    val lat: Double,
    val lng: Double
)
