/*
 * Supplies navigation directions for the vehicle-category bottom sheet. Each call is passed on to
 * the global action of the same name in MainNavigationDirections, so the sheet's navigation code
 * does not need to refer to the graph-wide class.
 */
package com.rallenix.client.app.presentation.bottomsheet

import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections

/**
 * The private constructor blocks creating instances, so callers use the companion functions
 * directly; each returns whatever NavDirections MainNavigationDirections builds for that action.
 */
class VehicleCategoryBottomSheetDirections private constructor() {
    companion object {
        fun globalActionFragmentHome(): NavDirections =
            MainNavigationDirections.globalActionFragmentHome()

        fun globalActionFragmentHomeAsFirst(): NavDirections =
            MainNavigationDirections.globalActionFragmentHomeAsFirst()

        fun globalActionFragmentHomeAsFirstAsPrevious(): NavDirections =
            MainNavigationDirections.globalActionFragmentHomeAsFirstAsPrevious()

        fun globalActionFragmentConfirmation(): NavDirections =
            MainNavigationDirections.globalActionFragmentConfirmation()

        fun globalActionOrderExecutionAsFirst(): NavDirections =
            MainNavigationDirections.globalActionOrderExecutionAsFirst()

        fun globalActionFragmentPersonalArea(): NavDirections =
            MainNavigationDirections.globalActionFragmentPersonalArea()

        fun globalActionFragmentRegistration(): NavDirections =
            MainNavigationDirections.globalActionFragmentRegistration()
    }
}
