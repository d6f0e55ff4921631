/*
 * Exposes, for the rating sheet, the same seven global navigation actions as NavDirections. Every
 * function delegates to MainNavigationDirections, so a change to a global action there also
 * changes what the rating sheet navigates to.
 */
package com.rallenix.client.app.presentation.bottomsheet

import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections

/**
 * The constructor is private; use the companion functions, none of which takes arguments.
 */
public class RatingBottomSheetDirections private constructor() {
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
