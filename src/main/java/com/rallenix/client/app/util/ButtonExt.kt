/*
 * Installs a click listener that guards a location-dependent action: it needs fine or coarse
 * location permission, then device location turned on, and only then asks pointProvider for a
 * point and passes it to onSuccess. Each failed check shows a centered snackbar whose action opens
 * the matching settings screen, and the click ends there, so onSuccess is never reached in that
 * case.
 */
package com.rallenix.client.app.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.material.snackbar.Snackbar
import com.rallenix.client.R
import com.mapbox.geojson.Point

fun Button.setOnClickListenerShowingLocation(
    context: Context,
    snackbarView: View,
    pointProvider: () -> Point?, onSuccess: (Point) -> Unit
) {
    setOnClickListener {
        val acccessFineLocationGranted =
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        val acccessCoarseLocationeGranted =
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        // Either permission is enough; the snackbar shows only when both are denied.
        if (!acccessFineLocationGranted && !acccessCoarseLocationeGranted) {
            val snackbar = SnackbarUtils.make(
                snackbarView,
                Snackbar.LENGTH_LONG,
                context.getString(R.string.location_permission_required),
                AppCompatResources.getDrawable(context, R.drawable.ic_compass),
                action = context.getString(R.string.location_permission_settings) to {
                    Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The package name is fixed here, so this opens the details screen of that
                        // package whatever the calling context's own package is.
                        data = Uri.fromParts("package", "com.rallenix.client", null)
                        // NEW_TASK lets startActivity succeed when context is not an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.let { context.startActivity(it) }
                }
            ).setGravity(Gravity.CENTER)
            snackbar.show()
            return@setOnClickListener
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Granted permission alone is not enough; this checks the device-wide location toggle.
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            val snackbar = SnackbarUtils.make(
                snackbarView,
                Snackbar.LENGTH_LONG,
                context.getString(R.string.location_required),
                AppCompatResources.getDrawable(context, R.drawable.ic_compass),
                action = context.getString(R.string.location_settings) to {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    context.startActivity(intent)
                }
            ).setGravity(Gravity.CENTER)
            snackbar.show()
            return@setOnClickListener
        }
        // A null point is dropped silently, with no snackbar or callback.
        pointProvider()?.let(onSuccess)
    }
}
