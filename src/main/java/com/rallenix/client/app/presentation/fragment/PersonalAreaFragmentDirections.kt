/*
 * Supplies the navigation actions that start from the personal area screen. The first four
 * functions wrap a local action id from R in ActionOnlyNavDirections, which carries no arguments.
 * The rest forward to MainNavigationDirections, so the global actions can also be reached through
 * this class. Nothing is stored and no call order applies.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections
import com.rallenix.client.R

public class PersonalAreaFragmentDirections private constructor() {
  public companion object {
    /**
     * Each call builds a new ActionOnlyNavDirections that holds only this action id and an empty
     * argument bundle. A destination reached this way therefore gets no values from the caller.
     */
    public fun actionFragmentPersonalAreaToFragmentSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentPersonalArea_to_fragmentSettings)

    public fun actionFragmentPersonalAreaToFragmentPersonal(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentPersonalArea_to_fragmentPersonal)

    public fun actionFragmentPersonalAreaToFragmentOrderHistory(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentPersonalArea_to_fragmentOrderHistory)

    public fun actionFragmentPersonalAreaToFragmentOrderInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentPersonalArea_to_fragmentOrderInfo)

    /**
     * Forwards unchanged: the action id and arguments are whatever MainNavigationDirections
     * returns for the global action of the same name.
     */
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
