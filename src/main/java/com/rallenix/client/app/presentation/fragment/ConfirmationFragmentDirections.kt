/*
 * Gathers the navigation actions reachable from the confirmation screen as NavDirections
 * factories. One action belongs to this screen alone and leads to order creation. The rest
 * delegate to MainNavigationDirections and match the global set offered by the other screens. The
 * private constructor leaves the companion as the only way in.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections
import com.rallenix.client.R

class ConfirmationFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections wraps just the action id, so order creation receives no arguments
     * from this call.
     */
    public fun actionFragmentConfirmationToFragmentCreateOrder(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentConfirmation_to_fragmentCreateOrder)

    public fun globalActionFragmentHome(): NavDirections = MainNavigationDirections.globalActionFragmentHome()

    public fun globalActionFragmentHomeAsFirst(): NavDirections =
        MainNavigationDirections.globalActionFragmentHomeAsFirst()

    public fun globalActionFragmentHomeAsFirstAsPrevious(): NavDirections =
        MainNavigationDirections.globalActionFragmentHomeAsFirstAsPrevious()

    public fun globalActionFragmentConfirmation(): NavDirections =
        MainNavigationDirections.globalActionFragmentConfirmation()

    public fun globalActionOrderExecutionAsFirst(): NavDirections =
        MainNavigationDirections.globalActionOrderExecutionAsFirst()

    public fun globalActionFragmentPersonalArea(): NavDirections =
        MainNavigationDirections.globalActionFragmentPersonalArea()

    public fun globalActionFragmentRegistration(): NavDirections =
        MainNavigationDirections.globalActionFragmentRegistration()
  }
}
