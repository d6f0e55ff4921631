/*
 * Route result holding a distance, a time and a geometry string.
 */
package com.rallenix.client.data.model.response

data class RouteInfo(
    val distance: Double,
    val geometry: String,
    val time: Double
)
