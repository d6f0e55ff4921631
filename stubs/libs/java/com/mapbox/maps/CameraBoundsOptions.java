// Stand-in for the Mapbox Maps SDK v10 CameraBoundsOptions, for local builds and tests: the zoom limits of the camera.
package com.mapbox.maps;

public record CameraBoundsOptions(Double minZoom, Double maxZoom) {
  public static final class Builder {
    private Double minZoom;
    private Double maxZoom;

    public Builder minZoom(Double minZoom) {
      this.minZoom = minZoom;
      return this;
    }

    public Builder maxZoom(Double maxZoom) {
      this.maxZoom = maxZoom;
      return this;
    }

    public CameraBoundsOptions build() {
      return new CameraBoundsOptions(minZoom, maxZoom);
    }
  }
}
