package com.rallenix.client.data.model.response

/**
 * Reply to sending a chat message: the message data plus a success flag.
 */
data class SendChatMessageResponse(
    var data: ChatMessagesResponseItem,
    var success: Boolean
)
