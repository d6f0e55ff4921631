// Stand-in for the Mapbox Maps SDK v10 logo plugin, for local builds and tests: its enabled setting only; nothing is drawn.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin {
    var enabled = true
}

val MapView.logo: LogoPlugin
    get() = plugin("logo") { LogoPlugin() }
