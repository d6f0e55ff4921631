// Stand-in for the Mapbox Maps SDK v10 CoordinateBounds, for local builds and tests: a south-west and north-east corner.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public record CoordinateBounds(Point southwest, Point northeast) {
}
