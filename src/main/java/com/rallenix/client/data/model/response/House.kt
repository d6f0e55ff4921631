/*
 * Holds a required number string and a name that may be null.
 */
package com.rallenix.client.data.model.response

data class House(
    val name: String?,
    val number: String
)
