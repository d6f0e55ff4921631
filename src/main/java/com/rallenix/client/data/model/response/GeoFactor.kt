/*
 * Three Int fields; only factor is a var, so it can change later.
 */
package com.rallenix.client.data.model.response

data class GeoFactor(
    val busy: Int,
    var factor: Int,
    val free: Int
)
