// Stand-in for the Mapbox Maps SDK v10 camera animations plugin, for local builds and tests: what a camera animator moves.
package com.mapbox.maps.plugin.animation;

public enum CameraAnimatorType {
  CENTER
}
