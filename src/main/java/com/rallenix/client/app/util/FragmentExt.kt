/*
 * Fragment helpers for nested navigation, back handling and system bar appearance.
 * initNestedNavigation loads a graph into a child NavHostFragment and registers back handling that
 * pops the nested stack first and falls back to the outer controller. handleBackPressed routes to
 * the dialog key listener for a DialogFragment, otherwise to the activity dispatcher bound to the
 * view lifecycle, so it must be called once the view exists. The bar properties set or clear
 * single light flags on the decor view.
 */
package com.rallenix.client.app.util

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.NavigationRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

fun Fragment.initNestedNavigation(
    containerViewId: Int,
    @NavigationRes navigation: Int,
    startDestinationId: Int = 0,
    startDestinationArgs: Bundle? = null
): NavController {
    // The cast throws if containerViewId holds no fragment or one that is not a NavHostFragment.
    val fragmentNavHost: NavHostFragment = childFragmentManager.findFragmentById(containerViewId) as NavHostFragment
    fragmentNavHost.navController.navInflater.inflate(navigation).apply {
        // Zero means keep the start destination declared in the graph.
        if (startDestinationId != 0) {
            setStartDestination(startDestinationId)
        }
    }.also { graph ->
        fragmentNavHost.navController.setGraph(graph, startDestinationArgs)
    }

    handleBackPressed {
        // navigateUp returns false when the nested stack is at its start, and only then is the
        // outer controller asked to go up.
        if (!fragmentNavHost.navController.navigateUp()) {
            findNavController().navigateUp()
        }
    }

    return fragmentNavHost.navController
}

/**
 * Handles back key / back gestures.
 */
fun Fragment.handleBackPressed(handler: () -> Unit) {
    if (this is DialogFragment) {
        // With this smart-cast to DialogFragment, the DialogFragment receiver extension is chosen
        // rather than this function again.
        handleBackPressed { handler() }
    } else {
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {
                    handler()
                }
            })
    }
}

/* Support dark/light status bar and navigation bar */

var Fragment.isStatusBarLight: Boolean
    get() {
        val decorView = requireActivity().window.decorView
        return (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    set(value) {
        val decorView = requireActivity().window.decorView
        // OR sets the flag and AND with its inverse clears only that bit, leaving other flags
        // unchanged.
        decorView.systemUiVisibility =
            if (value) decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

var Fragment.isNavigationBarLight: Boolean
    get() {
        val decorView = requireActivity().window.decorView
        // Below API O the getter always reports false and the setter does nothing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) == View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
    set(value) {
        val decorView = requireActivity().window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decorView.systemUiVisibility =
                if (value) decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                else decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }
