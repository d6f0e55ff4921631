/*
 * Response item holding only a region's name.
 */
package com.rallenix.client.data.model.response

data class Region(
    val name: String
)
