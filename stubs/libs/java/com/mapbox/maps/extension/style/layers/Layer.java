// Stand-in for the Mapbox Maps SDK v10 style layers, for local builds and tests: a style layer with its id.
package com.mapbox.maps.extension.style.layers;

public abstract class Layer {
  private final String layerId;

  protected Layer(String layerId) {
    this.layerId = layerId;
  }

  public String getLayerId() {
    return layerId;
  }
}
