/*
 * Provides the navigation actions available from the edit-photo sheet as NavDirections values.
 * Each function forwards to the global action of the same name in MainNavigationDirections, so
 * these destinations match the app-wide ones.
 */
package com.rallenix.client.app.presentation.bottomsheet

import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections

/**
 * The private constructor prevents instances; all seven companion functions take no arguments, so
 * none of these destinations receives data from this sheet.
 */
public class EditPhotoBottomSheetDirections private constructor() {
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
