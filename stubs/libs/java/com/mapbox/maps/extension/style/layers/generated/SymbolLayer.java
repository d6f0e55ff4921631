// Stand-in for the Mapbox Maps SDK v10 style layers, for local builds and tests: a symbol layer (icons for the
// features of a source); its properties are kept by their style names.
package com.mapbox.maps.extension.style.layers.generated;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.Layer;
import java.util.LinkedHashMap;
import java.util.Map;

public class SymbolLayer extends Layer {
  private final String sourceId;
  private final Map<String, Object> properties = new LinkedHashMap<>();

  public SymbolLayer(String layerId, String sourceId) {
    super(layerId);
    this.sourceId = sourceId;
  }

  public String getSourceId() {
    return sourceId;
  }

  public String getIconImage() {
    return (String) properties.get("icon-image");
  }

  public SymbolLayer iconImage(String iconImage) {
    return set("icon-image", iconImage);
  }

  public SymbolLayer iconSize(double iconSize) {
    return set("icon-size", iconSize);
  }

  public SymbolLayer iconRotate(Expression iconRotate) {
    return set("icon-rotate", iconRotate);
  }

  public SymbolLayer iconAllowOverlap(boolean iconAllowOverlap) {
    return set("icon-allow-overlap", iconAllowOverlap);
  }

  private SymbolLayer set(String name, Object value) {
    properties.put(name, value);
    return this;
  }
}
