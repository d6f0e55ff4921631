/*
 * Gives this sheet its own navigation directions. Each one delegates to the matching global action
 * in MainNavigationDirections. The private constructor means callers can only use the companion
 * functions.
 */
package com.rallenix.client.app.presentation.bottomsheet

import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections

class CancelOrderBottomSheetDirections private constructor() {
  companion object {
    fun globalActionFragmentHome(): NavDirections =
        MainNavigationDirections.globalActionFragmentHome()

    fun globalActionFragmentHomeAsFirst(): NavDirections =
        MainNavigationDirections.globalActionFragmentHomeAsFirst()

    /**
     * The sheet's success path does not call this function; it navigates directly by the id
     * R.id.global_action_fragmentHome_as_first_as_previous.
     */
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
