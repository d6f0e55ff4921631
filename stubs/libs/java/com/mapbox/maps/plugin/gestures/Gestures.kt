// Stand-in for the Mapbox Maps SDK v10 gestures plugin, for local builds and tests: the gesture settings of a
// MapView (kept only: the stand-in neither rotates nor pitches) and the move and scale listeners.
package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class GesturesPlugin {
    var rotateEnabled = true
    var pitchEnabled = true
}

val MapView.gestures: GesturesPlugin
    get() = plugin("gestures") { GesturesPlugin() }

fun MapboxMap.addOnMoveListener(onMoveListener: OnMoveListener) {
    moveListeners += onMoveListener
}

fun MapboxMap.addOnScaleListener(onScaleListener: OnScaleListener) {
    scaleListeners += onScaleListener
}
