// Stand-in for the Mapbox Maps SDK v10 location component plugin, for local builds and tests: its settings
// (enabled, puck) only; the stand-in shows no user location.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck2D

class LocationComponentSettings {
    var enabled = false
    var locationPuck: LocationPuck2D? = null
}

class LocationComponentPlugin {
    val settings = LocationComponentSettings()

    fun updateSettings(block: LocationComponentSettings.() -> Unit) = settings.block()
}

val MapView.location: LocationComponentPlugin
    get() = plugin("location") { LocationComponentPlugin() }
