/*
 * Groups login, deviceId, platform and name as four required, immutable strings.
 */
package com.rallenix.client.data.model.request

data class RegistrationRequest(
    val login: String,
    val deviceId: String,
    val platform: String,
    val name: String
)
