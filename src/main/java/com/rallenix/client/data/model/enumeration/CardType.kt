/*
 * Card network names; valueOf lookups must match this exact casing, such as MIR.
 */
package com.rallenix.client.data.model.enumeration

enum class CardType {

    Visa,
    Maestro,
    MIR,
    MasterCard
}
