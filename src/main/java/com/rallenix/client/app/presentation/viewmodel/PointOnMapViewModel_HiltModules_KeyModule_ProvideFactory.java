/*
 * Supplies PointOnMapViewModel's key string to Dagger by delegating to KeyModule.provide. A null
 * result is rejected through Preconditions.checkNotNullFromProvides.
 */
package com.rallenix.client.app.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PointOnMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PointOnMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, and the holder class delays creating it until create is first
    // called.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PointOnMapViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PointOnMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointOnMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
