/*
 * Lets code on the splash screen obtain the app's global navigation actions. Every function
 * returns exactly what the same-named function of MainNavigationDirections returns, so the splash
 * screen gains no actions of its own and shares targets with the other screens.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections

/**
 * Directions supported by the splash destination.
 */
public class SplashFragmentDirections private constructor() {
  /**
   * The private constructor means these functions can only be called on the class name.
   */
  public companion object {
    public fun globalActionFragmentHome(): NavDirections =
        MainNavigationDirections.globalActionFragmentHome()

    public fun globalActionFragmentHomeAsFirst(): NavDirections =
        MainNavigationDirections.globalActionFragmentHomeAsFirst()

    public fun globalActionFragmentHomeAsFirstAsPrevious(): NavDirections =
        MainNavigationDirections.globalActionFragmentHomeAsFirstAsPrevious()

    public fun globalActionFragmentConfirmation(): NavDirections =
        MainNavigationDirections.globalActionFragmentConfirmation()

    /**
     * This is a direct pass-through, with no arguments and no extra options.
     */
    public fun globalActionOrderExecutionAsFirst(): NavDirections =
        MainNavigationDirections.globalActionOrderExecutionAsFirst()

    public fun globalActionFragmentPersonalArea(): NavDirections =
        MainNavigationDirections.globalActionFragmentPersonalArea()

    public fun globalActionFragmentRegistration(): NavDirections =
        MainNavigationDirections.globalActionFragmentRegistration()
  }
}
