/*
 * Registers OrderInfoViewModel with Hilt. KeyModule adds the class name to the key set.
 * BindsModule maps the same name to the injected OrderInfoViewModel so the ViewModel factory can
 * build it by key.
 */
package com.rallenix.client.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderInfoViewModel_HiltModules {
  private OrderInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string and the @StringKey on binds must stay identical, since they are the only link
      // between the key set and the map.
      return "com.rallenix.client.app.presentation.viewmodel.OrderInfoViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method only declares the binding. The map value comes from whatever supplies
     * OrderInfoViewModel.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.rallenix.client.app.presentation.viewmodel.OrderInfoViewModel")
    public abstract ViewModel binds(OrderInfoViewModel vm);
  }
}
