/*
 * Response item holding only a street's name.
 */
package com.rallenix.client.data.model.response

data class Street(
    val name: String
)
