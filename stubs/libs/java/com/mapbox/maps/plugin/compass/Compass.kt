// Stand-in for the Mapbox Maps SDK v10 compass plugin, for local builds and tests: its enabled setting only; nothing is drawn.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin {
    var enabled = true
}

val MapView.compass: CompassPlugin
    get() = plugin("compass") { CompassPlugin() }
