/*
 * Response item holding only a country's name.
 */
package com.rallenix.client.data.model.response

data class Country(
    val name: String
)
