/*
 * Gathers the navigation actions reachable from the order creation screen as NavDirections
 * factories. It has no local action: every function delegates to MainNavigationDirections and
 * returns the same global action that every other screen returns. The private constructor leaves
 * the companion as the only entry point for callers.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections

class CreateOrderFragmentDirections private constructor() {
  companion object {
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
