/*
 * Exposes OrderInfoViewModel's KeyModule.provide() as a Factory<String>. get() and the static
 * provide() both return the key string after checking it is not null.
 */
package com.rallenix.client.app.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module ever returned null, this check would throw here instead of inserting a null
    // key.
    return Preconditions.checkNotNullFromProvides(OrderInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * This lazily created single instance has no state, so sharing it across callers is harmless.
     */
    private static final OrderInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
