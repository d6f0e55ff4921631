// Stand-in for the Mapbox Maps SDK v10 camera animations plugin, for local builds and tests: told when an
// easeTo/flyTo animator starts, is interrupted by another, ends, or is cancelled by a gesture.
package com.mapbox.maps.plugin.animation;

import android.animation.ValueAnimator;

public interface CameraAnimationsLifecycleListener {
  void onAnimatorStarting(CameraAnimatorType type, ValueAnimator animator, String owner);

  void onAnimatorInterrupting(CameraAnimatorType type, ValueAnimator runningAnimator, String runningAnimatorOwner,
      ValueAnimator newAnimator, String newAnimatorOwner);

  void onAnimatorEnding(CameraAnimatorType type, ValueAnimator animator, String owner);

  void onAnimatorCancelling(CameraAnimatorType type, ValueAnimator animator, String owner);
}
