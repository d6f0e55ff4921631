/*
 * Supplies navigation directions for the workload bottom sheet by forwarding every call to the
 * matching global action in MainNavigationDirections. Code that holds this sheet can then reach
 * home, confirmation, order execution, the personal area or registration without naming the
 * graph-wide class.
 */
package com.rallenix.client.app.presentation.bottomsheet

import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections

/**
 * No instances can be made; the functions live in the companion and hand back
 * MainNavigationDirections' result unchanged.
 */
class WorkloadBottomSheetDirections private constructor() {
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
