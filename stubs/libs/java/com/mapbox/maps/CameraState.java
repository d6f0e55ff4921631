// Stand-in for the Mapbox Maps SDK v10 CameraState, for local builds and tests: where the camera is now.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public record CameraState(Point center, EdgeInsets padding, double zoom, double bearing) {
}
