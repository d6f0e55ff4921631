// Stand-in for the Mapbox Maps SDK v10 attribution plugin, for local builds and tests: its enabled setting only; nothing is drawn.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionPlugin {
    var enabled = true
}

val MapView.attribution: AttributionPlugin
    get() = plugin("attribution") { AttributionPlugin() }
