/*
 * Wraps a batch of chat messages together with a success flag.
 */
package com.rallenix.client.data.model.response

data class ChatMessagesResponse(
    var items: List<ChatMessagesResponseItem>,
    var success: Boolean
)
