/*
 * Carries a battery charge level and whether it is charging.
 */
package com.rallenix.client.data.model.response

data class Battery(
    val is_charging: Boolean,
    val level: Double
)
