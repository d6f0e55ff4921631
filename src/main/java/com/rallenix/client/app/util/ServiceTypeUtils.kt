/*
 * Maps an integer service type code to its localized label.
 */
package com.rallenix.client.app.util

import android.content.Context
import com.rallenix.client.R

object ServiceTypeUtils {

    /**
     * Codes are matched exactly, not as bit flags. Any code not listed, such as 2, falls back to
     * the tow-truck label, the same as 0.
     */
    fun fetchServiceTypeText(context: Context, type: Int) =
        when (type) {
            0 -> {
                context.getString(R.string.service_type_tow_truck)
            }
            1 -> {
                context.getString(R.string.service_type_manipulator)
            }
            127 -> {
                context.getString(R.string.service_type_jump_start_battery)
            }
            63 -> {
                context.getString(R.string.service_type_wheel_replacement)
            }
            15 -> {
                context.getString(R.string.service_type_fuel_delivery)
            }
            31 -> {
                context.getString(R.string.service_type_computer_diagnostics)
            }
            else -> {
                context.getString(R.string.service_type_tow_truck)
            }
        }
}
