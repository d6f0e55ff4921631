/*
 * Gathers the navigation actions reachable from the order execution screen as NavDirections
 * factories. Its one local action opens the chat. The remaining functions delegate to
 * MainNavigationDirections and give the same global actions as the other screens. The private
 * constructor leaves the companion as the only entry point.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections
import com.rallenix.client.R

class OrderExecutionFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id; ChatFragment takes its order id from AppConfig, not from
     * navigation arguments, so nothing needs passing here.
     */
    public fun actionFragmentOrderExecutionToFragmentChat(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentOrderExecution_to_fragmentChat)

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
