// Stand-in for the Mapbox Maps SDK v10 gestures plugin, for local builds and tests: told of a one-finger drag of the map.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.android.gestures.MoveGestureDetector;

public interface OnMoveListener {
  void onMoveBegin(MoveGestureDetector detector);

  /** Returning true takes the move, and the camera does not pan for it. */
  boolean onMove(MoveGestureDetector detector);

  void onMoveEnd(MoveGestureDetector detector);
}
