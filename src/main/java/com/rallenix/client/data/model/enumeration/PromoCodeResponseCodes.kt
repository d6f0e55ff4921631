/*
 * Integer codes for two promo-code outcomes, held as top-level compile-time constants.
 */
package com.rallenix.client.data.model.enumeration

const val PROMO_CODE_IS_NOT_VALID = 1501

const val PROMO_CODE_ALREADY_ACTIVATED = 1502
