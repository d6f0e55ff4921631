/*
 * Pairs a login with a device id; both are immutable, non-null strings.
 */
package com.rallenix.client.data.model.request

data class LoginClientRequest(
    val login: String,
    val deviceId: String
)
