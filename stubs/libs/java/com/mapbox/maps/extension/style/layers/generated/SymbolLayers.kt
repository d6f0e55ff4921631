// Stand-in for the Mapbox Maps SDK v10 style layers, for local builds and tests: the symbolLayer builder.
package com.mapbox.maps.extension.style.layers.generated

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayer.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
