/*
 * Gives the order info screen the app-wide navigation actions. Each companion function forwards to
 * the function of the same name in MainNavigationDirections and returns its NavDirections
 * unchanged, ready to hand to a navigation controller. No state is kept and there is no required
 * call order. The private constructor leaves the companion functions as the only way in.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections

public class OrderInfoFragmentDirections private constructor() {
  public companion object {
    public fun globalActionFragmentHome(): NavDirections =
        MainNavigationDirections.globalActionFragmentHome()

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
