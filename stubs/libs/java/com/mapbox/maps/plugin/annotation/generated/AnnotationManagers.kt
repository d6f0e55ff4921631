// Stand-in for the Mapbox Maps SDK v10 annotation plugin, for local builds and tests: makes the point and
// polyline annotation managers of a MapView.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.maps.plugin.annotation.AnnotationPlugin

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    PointAnnotationManager().also { annotationManagers += it }

fun AnnotationPlugin.createPolylineAnnotationManager(): PolylineAnnotationManager =
    PolylineAnnotationManager().also { annotationManagers += it }
