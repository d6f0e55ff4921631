package com.rallenix.client.data.model.request

/**
 * image is the picture as base64 with its data: prefix.
 */
data class SendChatImageRequest(
    val image: String
)
