// Stand-in for the Mapbox Maps SDK v10 annotation plugin, for local builds and tests: keeps the point annotations made.
package com.mapbox.maps.plugin.annotation.generated;

import java.util.ArrayList;
import java.util.List;

public class PointAnnotationManager {
  private final List<PointAnnotation> annotations = new ArrayList<>();
  private long nextId;

  public PointAnnotation create(PointAnnotationOptions option) {
    PointAnnotation annotation = new PointAnnotation(nextId++, option);
    annotations.add(annotation);
    return annotation;
  }

  public void deleteAll() {
    annotations.clear();
  }

  public List<PointAnnotation> getAnnotations() {
    return new ArrayList<>(annotations);
  }
}
