/*
 * Registers OrderHistoryViewModel with Hilt. KeyModule puts the class name into the key set.
 * BindsModule binds the injected OrderHistoryViewModel into the ViewModel map under that identical
 * name.
 */
package com.rallenix.client.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderHistoryViewModel_HiltModules {
  private OrderHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // The set entry and the map key are matched by this exact string, so both places must change
      // together.
      return "com.rallenix.client.app.presentation.viewmodel.OrderHistoryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.rallenix.client.app.presentation.viewmodel.OrderHistoryViewModel")
    public abstract ViewModel binds(OrderHistoryViewModel vm);
  }
}
