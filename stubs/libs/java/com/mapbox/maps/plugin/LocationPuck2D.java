// Stand-in for the Mapbox Maps SDK v10 LocationPuck2D, for local builds and tests: the user-location image (kept, not drawn).
package com.mapbox.maps.plugin;

import android.graphics.drawable.Drawable;

public final class LocationPuck2D {
  private final Drawable topImage;

  public LocationPuck2D(Drawable topImage) {
    this.topImage = topImage;
  }

  public Drawable getTopImage() {
    return topImage;
  }
}
