/*
 * Holds the new name and email for a profile update, and the avatar may be null.
 */
package com.rallenix.client.data.model.request

data class UpdateUserProfile(
    val name: String,
    val email: String,
    val avatar: String?
)
