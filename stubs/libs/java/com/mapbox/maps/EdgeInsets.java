// Stand-in for the Mapbox Maps SDK v10 EdgeInsets, for local builds and tests: camera padding in screen pixels.
package com.mapbox.maps;

public record EdgeInsets(double top, double left, double bottom, double right) {
}
