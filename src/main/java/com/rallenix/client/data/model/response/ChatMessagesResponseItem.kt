/*
 * Holds one chat message with its content type, creation time, id and client flag.
 */
package com.rallenix.client.data.model.response

data class ChatMessagesResponseItem(
    var content: String,
    var contentType: String,
    var createdDate: Long,
    var id: String,
    var isClient: Boolean
)
