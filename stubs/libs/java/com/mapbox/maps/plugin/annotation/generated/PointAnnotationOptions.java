// Stand-in for the Mapbox Maps SDK v10 annotation plugin, for local builds and tests: what a point annotation is made from.
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Bitmap;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;

public class PointAnnotationOptions {
  Point point;
  Bitmap iconImage;

  public PointAnnotationOptions withPoint(Point point) {
    this.point = point;
    return this;
  }

  public PointAnnotationOptions withIconImage(Bitmap iconImage) {
    this.iconImage = iconImage;
    return this;
  }

  public PointAnnotationOptions withIconAnchor(IconAnchor iconAnchor) {
    return this; // not kept: the stand-in draws no icon
  }

  public PointAnnotationOptions withDraggable(boolean draggable) {
    return this; // not kept: the stand-in has no annotation drag
  }

  public PointAnnotationOptions withIconSize(double iconSize) {
    return this; // not kept: the stand-in draws no icon
  }
}
