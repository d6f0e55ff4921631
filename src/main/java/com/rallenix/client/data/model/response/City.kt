/*
 * Pairs two non-null strings, name and place; equality compares both fields.
 */
package com.rallenix.client.data.model.response

data class City(
    val name: String,
    val place: String
)
