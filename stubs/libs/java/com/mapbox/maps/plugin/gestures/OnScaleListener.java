// Stand-in for the Mapbox Maps SDK v10 gestures plugin, for local builds and tests: told of a pinch zoom of the map.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.android.gestures.StandardScaleGestureDetector;

public interface OnScaleListener {
  void onScaleBegin(StandardScaleGestureDetector detector);

  void onScale(StandardScaleGestureDetector detector);

  void onScaleEnd(StandardScaleGestureDetector detector);
}
