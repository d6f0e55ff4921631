/*
 * Pairs a login with an integer clientCode; both are required and immutable.
 */
package com.rallenix.client.data.model.request

data class RegistrationConfirm(
    val login: String,
    val clientCode: Int
)
