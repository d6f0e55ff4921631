/*
 * An immutable id and name pair with the value equality of a data class.
 */
package com.rallenix.client.domain.utils.config

data class VehicleCategory(
    val id: String,
    val name: String
)
