// Stand-in for the Mapbox Maps SDK v10 CameraOptions, for local builds and tests: a camera change, null fields stay as they are.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public record CameraOptions(Point center, EdgeInsets padding, Double zoom, Double bearing) {
  public static final class Builder {
    private Point center;
    private EdgeInsets padding;
    private Double zoom;
    private Double bearing;

    public Builder center(Point center) {
      this.center = center;
      return this;
    }

    public Builder padding(EdgeInsets padding) {
      this.padding = padding;
      return this;
    }

    public Builder zoom(Double zoom) {
      this.zoom = zoom;
      return this;
    }

    public Builder bearing(Double bearing) {
      this.bearing = bearing;
      return this;
    }

    public CameraOptions build() {
      return new CameraOptions(center, padding, zoom, bearing);
    }
  }
}
