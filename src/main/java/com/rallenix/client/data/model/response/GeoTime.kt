/*
 * Holds an id string with lat, lng, distance and time, all non-null Doubles.
 */
package com.rallenix.client.data.model.response

data class GeoTime(
    val distance: Double,
    val id: String,
    val lat: Double,
    val lng: Double,
    val time: Double
)
