// Stand-in for the Mapbox Maps SDK v10 annotation plugin, for local builds and tests: what a polyline annotation is made from.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import java.util.ArrayList;
import java.util.List;

public class PolylineAnnotationOptions {
  List<Point> points = new ArrayList<>();
  Integer lineColor;

  public PolylineAnnotationOptions withPoints(List<Point> points) {
    this.points = new ArrayList<>(points);
    return this;
  }

  public PolylineAnnotationOptions withLineColor(int lineColor) {
    this.lineColor = lineColor;
    return this;
  }

  public PolylineAnnotationOptions withLineWidth(double lineWidth) {
    return this; // not kept: the stand-in draws no line
  }
}
