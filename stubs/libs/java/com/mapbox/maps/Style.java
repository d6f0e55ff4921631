// Stand-in for the Mapbox Maps SDK v10 Style, for local builds and tests: keeps the layers, sources and images
// the app adds, by id, and the label locale; nothing is drawn.
package com.mapbox.maps;

import android.graphics.Bitmap;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.sources.Source;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Style {
  public interface OnStyleLoaded {
    void onStyleLoaded(Style style);
  }

  private final String styleUri;
  private final Map<String, Layer> layers = new LinkedHashMap<>();
  private final Map<String, Source> sources = new LinkedHashMap<>();
  private final Map<String, Bitmap> images = new LinkedHashMap<>();
  private Locale labelLocale;

  public Style(String styleUri) {
    this.styleUri = styleUri;
  }

  public String getStyleURI() {
    return styleUri;
  }

  public boolean styleLayerExists(String layerId) {
    return layers.containsKey(layerId);
  }

  public void removeStyleLayer(String layerId) {
    layers.remove(layerId);
  }

  public Layer getLayer(String layerId) {
    return layers.get(layerId);
  }

  /**
   * An existing id is replaced and keeps its place in the order, and sources behave the same,
   * whereas the real style rejects a duplicate layer or source id with an error.
   */
  public void addStyleLayer(Layer layer) {
    layers.put(layer.getLayerId(), layer);
  }

  public boolean styleSourceExists(String sourceId) {
    return sources.containsKey(sourceId);
  }

  public void removeStyleSource(String sourceId) {
    sources.remove(sourceId);
  }

  public Source getSource(String sourceId) {
    return sources.get(sourceId);
  }

  public void addStyleSource(Source source) {
    sources.put(source.getSourceId(), source);
  }

  public void addImage(String imageId, Bitmap image) {
    images.put(imageId, image);
  }

  public Bitmap getStyleImage(String imageId) {
    return images.get(imageId);
  }

  public Locale getLabelLocale() {
    return labelLocale;
  }

  public void setLabelLocale(Locale labelLocale) {
    this.labelLocale = labelLocale;
  }
}
