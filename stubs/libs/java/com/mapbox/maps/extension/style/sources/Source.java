// Stand-in for the Mapbox Maps SDK v10 style sources, for local builds and tests: a style source with its id.
package com.mapbox.maps.extension.style.sources;

public abstract class Source {
  private final String sourceId;

  protected Source(String sourceId) {
    this.sourceId = sourceId;
  }

  public String getSourceId() {
    return sourceId;
  }
}
