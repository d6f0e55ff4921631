// Stand-in for the Mapbox Maps SDK v10 map view, for local builds and tests: a plain FrameLayout that holds
// a MapboxMap (camera, style, listeners), hands touches to its drag and pinch handling and draws no map.
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class MapView extends FrameLayout {
  private final MapboxMap mapboxMap;
  private final Map<String, Object> plugins = new HashMap<>();

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mapboxMap = new MapboxMap(this);
  }

  public MapboxMap getMapboxMap() {
    return mapboxMap;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    mapboxMap.onTouchEvent(event);
    return true;
  }

  /** The plugin kept under id, made on first use (backs the plugin extension properties). */
  @SuppressWarnings("unchecked")
  public <T> T plugin(String id, Supplier<T> create) {
    return (T) plugins.computeIfAbsent(id, key -> create.get());
  }
}
