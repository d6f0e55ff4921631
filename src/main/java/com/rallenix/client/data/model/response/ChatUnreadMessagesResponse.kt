/*
 * Reports a count of unread chat messages together with a success flag.
 */
package com.rallenix.client.data.model.response

data class ChatUnreadMessagesResponse(
    var count: Int,
    var success: Boolean
)
