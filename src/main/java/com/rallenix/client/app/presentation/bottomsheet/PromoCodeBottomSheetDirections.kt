/*
 * Gives the promo-code sheet its navigation actions, each a direct pass-through to the global
 * action of the same name in MainNavigationDirections. The NavDirections returned can be handed to
 * a NavController to navigate.
 */
package com.rallenix.client.app.presentation.bottomsheet

import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections

/**
 * No instances can be created; every companion function takes no parameters and returns the shared
 * global action unchanged.
 */
public class PromoCodeBottomSheetDirections private constructor() {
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
