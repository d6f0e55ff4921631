/*
 * Holds the id, name and token returned after a client logs in.
 */
package com.rallenix.client.data.model.response

data class LoginClientResponse(
    val id: String,
    val name: String,
    val token: String
)
