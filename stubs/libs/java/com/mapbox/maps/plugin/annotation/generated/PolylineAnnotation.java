// Stand-in for the Mapbox Maps SDK v10 annotation plugin, for local builds and tests: a polyline annotation (kept, not drawn).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import java.util.List;

public class PolylineAnnotation {
  private final long id;
  private final PolylineAnnotationOptions options;

  PolylineAnnotation(long id, PolylineAnnotationOptions options) {
    this.id = id;
    this.options = options;
  }

  public long getId() {
    return id;
  }

  public List<Point> getPoints() {
    return options.points;
  }

  public Integer getLineColorInt() {
    return options.lineColor;
  }
}
