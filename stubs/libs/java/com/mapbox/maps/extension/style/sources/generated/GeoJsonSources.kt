// Stand-in for the Mapbox Maps SDK v10 style sources, for local builds and tests: the geoJsonSource builder.
package com.mapbox.maps.extension.style.sources.generated

fun geoJsonSource(id: String): GeoJsonSource = GeoJsonSource(id)
