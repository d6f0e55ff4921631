// Stand-in for the Mapbox Maps SDK v10 annotation plugin, for local builds and tests: the annotation managers of a MapView.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

class AnnotationPlugin {
    val annotationManagers = mutableListOf<Any>()
}

val MapView.annotations: AnnotationPlugin
    get() = plugin("annotations") { AnnotationPlugin() }
