// Stand-in for the Mapbox Maps SDK v10 style sources, for local builds and tests: a GeoJSON source holding its
// latest feature collection.
package com.mapbox.maps.extension.style.sources.generated;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.maps.extension.style.sources.Source;

public class GeoJsonSource extends Source {
  private FeatureCollection data;

  public GeoJsonSource(String sourceId) {
    super(sourceId);
  }

  public GeoJsonSource featureCollection(FeatureCollection value) {
    data = value;
    return this;
  }

  public FeatureCollection getData() {
    return data;
  }
}
