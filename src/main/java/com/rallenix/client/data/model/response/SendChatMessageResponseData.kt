/*
 * Holds one chat message returned after sending; every field stays mutable.
 */
package com.rallenix.client.data.model.response

data class SendChatMessageResponseData(
    var content: String,
    var contentType: String,
    var createdDate: Long,
    var id: String,
    var isClient: Boolean
)
