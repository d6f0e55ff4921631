/*
 * Pairs a push token with a platform string; both are required and immutable.
 */
package com.rallenix.client.data.model.request

data class PushTokenRequest(
    val token: String,
    val platform: String
)
