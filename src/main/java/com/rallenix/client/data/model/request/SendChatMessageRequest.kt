/*
 * Request body carrying one chat text message.
 */
package com.rallenix.client.data.model.request

data class SendChatMessageRequest(
    val message: String
)
