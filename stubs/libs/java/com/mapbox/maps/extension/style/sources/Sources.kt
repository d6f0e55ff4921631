// Stand-in for the Mapbox Maps SDK v10 style sources, for local builds and tests: adds a source to the stand-in style.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

fun Style.addSource(source: Source) = addStyleSource(source)
