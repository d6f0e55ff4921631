// Stand-in for the Mapbox Maps SDK v10 annotation plugin, for local builds and tests: keeps the polyline annotations made.
package com.mapbox.maps.plugin.annotation.generated;

import java.util.ArrayList;
import java.util.List;

public class PolylineAnnotationManager {
  private final List<PolylineAnnotation> annotations = new ArrayList<>();
  private long nextId;

  public PolylineAnnotation create(PolylineAnnotationOptions option) {
    PolylineAnnotation annotation = new PolylineAnnotation(nextId++, option);
    annotations.add(annotation);
    return annotation;
  }

  public void deleteAll() {
    annotations.clear();
  }

  public List<PolylineAnnotation> getAnnotations() {
    return new ArrayList<>(annotations);
  }
}
