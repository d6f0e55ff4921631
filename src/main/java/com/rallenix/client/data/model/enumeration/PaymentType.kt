/*
 * Payment methods in lowerCamelCase; name returns these exact strings, such as googlePay.
 */
package com.rallenix.client.data.model.enumeration

enum class PaymentType {

    card,
    cash,
    account,
    googlePay,
    link
}
