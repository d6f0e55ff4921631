/*
 * Registers four fragment result listeners on one fragment so that route data can pass between a
 * route bottom sheet and a point-on-map screen. A finished route from either screen arrives as a
 * Route parcelable and goes to the caller's action. A request carries optional from and to
 * addresses and makes this fragment navigate to the other screen. Each call to
 * setFragmentResultListener replaces any earlier listener for the same key on that fragment, so
 * calling this function again swaps in the new action.
 */
package com.rallenix.client.app.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.rallenix.client.R
import com.rallenix.client.app.model.Address
import com.rallenix.client.app.model.Route
import com.rallenix.client.app.presentation.bottomsheet.RouteBottomSheetArgs
import com.rallenix.client.app.presentation.fragment.PointOnMapFragmentArgs
import kotlinx.coroutines.delay

object RouteResultUtils {

    fun setFragmentResultListenerForRoute(
        fragment: Fragment,
        isNeededToReopenRoute: Boolean,
        action: (route: Route) -> Unit,
    ) {
        fragment.setFragmentResultListener("route-result") { _, bundle ->
            val route = bundle.getParcelable<Route>("route")
            // A bundle without a route is ignored, so action never receives null.
            if (route != null) {
                action.invoke(route)
            }
        }

        fragment.setFragmentResultListener("route-request") { _, bundle ->
            val addressFrom = bundle.getParcelable<Address>("address-from")
            val addressTo = bundle.getParcelable<Address>("address-to")
            val isFromAddressFinding =
                bundle.getBoolean("is-from-address-finding", false)

            // The coroutine is tied to the fragment's lifecycleScope and only runs once the
            // fragment is at least CREATED, so the navigation cannot outlive the fragment.
            fragment.lifecycleScope.launchWhenCreated {
                // Navigate after a short delay
                delay(100)
                // isNeededToReopenRoute is fixed when the listeners are registered, while the
                // other three arguments come from each request bundle; a missing address is passed
                // through as null.
                fragment.findNavController().navigate(
                    R.id.fragmentPointOnMap,
                    PointOnMapFragmentArgs(isNeededToReopenRoute,
                        isFromAddressFinding,
                        addressFrom,
                        addressTo).toBundle()
                )
            }
        }

        fragment.setFragmentResultListener("point-on-map-result") { _, bundle ->
            val route = bundle.getParcelable<Route>("route")
            if (route != null) {
                action.invoke(route)
            }
        }

        fragment.setFragmentResultListener("point-on-map-request") { _, bundle ->
            val addressFrom = bundle.getParcelable<Address>("address-from")
            val addressTo = bundle.getParcelable<Address>("address-to")
            val isFromAddressFinding =
                bundle.getBoolean("is-from-address-finding", false)

            fragment.findNavController().navigate(
                R.id.dialogRoute,
                RouteBottomSheetArgs(!isFromAddressFinding, addressFrom, addressTo)
                    .toBundle()
            )
        }
    }
}
