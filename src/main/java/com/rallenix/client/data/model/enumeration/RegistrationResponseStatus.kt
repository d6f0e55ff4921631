/*
 * Four registration outcomes; ordinal follows declaration order, with SUCCESS at 0.
 */
package com.rallenix.client.data.model.enumeration

enum class RegistrationResponseStatus {

    SUCCESS,
    INVALID_PHONE_NUMBER,
    ACCOUNT_BLOCKED,
    NETWORK_BLOCKED
}
