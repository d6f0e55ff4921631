// Stand-in for the Mapbox Maps SDK v10 style layer properties, for local builds and tests: where an icon is anchored.
package com.mapbox.maps.extension.style.layers.properties.generated;

public enum IconAnchor {
  CENTER
}
