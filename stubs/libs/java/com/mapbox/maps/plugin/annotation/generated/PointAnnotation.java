// Stand-in for the Mapbox Maps SDK v10 annotation plugin, for local builds and tests: a point annotation (kept, not drawn).
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Bitmap;
import com.mapbox.geojson.Point;

public class PointAnnotation {
  private final long id;
  private final PointAnnotationOptions options;

  PointAnnotation(long id, PointAnnotationOptions options) {
    this.id = id;
    this.options = options;
  }

  public long getId() {
    return id;
  }

  public Point getPoint() {
    return options.point;
  }

  public Bitmap getIconImageBitmap() {
    return options.iconImage;
  }
}
