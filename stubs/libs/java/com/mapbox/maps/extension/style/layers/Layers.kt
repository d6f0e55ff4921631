// Stand-in for the Mapbox Maps SDK v10 style layers, for local builds and tests: adds a layer to the stand-in style.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

fun Style.addLayer(layer: Layer) = addStyleLayer(layer)
