// Stand-in for the Mapbox Maps SDK v10 scalebar plugin, for local builds and tests: its enabled setting only; nothing is drawn.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = plugin("scalebar") { ScaleBarPlugin() }
