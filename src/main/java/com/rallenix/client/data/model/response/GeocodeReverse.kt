/*
 * Nests City, Coords, House and other parts with full and success; none nullable.
 */
package com.rallenix.client.data.model.response

data class GeocodeReverse(
    val city: City,
    val coords: Coords,
    val country: Country,
    val full: String,
    val house: House,
    val region: Region,
    val street: Street,
    val success: Boolean
)
