/*
 * Three promo-code activation outcomes, named in upper snake case.
 */
package com.rallenix.client.data.model.enumeration

enum class PromoCodeResponseStatus {

    SUCCESS,
    ALREADY_ACTIVATED,
    ERROR
}
