// Stand-in for the Mapbox Maps SDK v10 camera animations plugin, for local builds and tests: the camera plugin
// of a MapView, its animation options, and easeTo/flyTo, which animate the stand-in MapboxMap's camera.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class CameraAnimationsPlugin(private val mapboxMap: MapboxMap) {
    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        mapboxMap.animationListeners += listener
    }
}

class MapAnimationOptions(val duration: Long?) {
    class Builder {
        private var durationMs: Long? = null

        fun duration(duration: Long) = apply { durationMs = duration }

        fun build() = MapAnimationOptions(durationMs)
    }

    companion object {
        fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = CameraAnimationsPlugin(getMapboxMap())

fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) =
    animateCamera(cameraOptions, animationOptions?.duration ?: 300L, false)

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) =
    animateCamera(cameraOptions, animationOptions?.duration ?: 1000L, true)
