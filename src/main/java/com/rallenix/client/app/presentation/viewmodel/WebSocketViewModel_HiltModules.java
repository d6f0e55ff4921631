/*
 * Registers WebSocketViewModel with Hilt's view-model lookup. BindsModule adds it to the ViewModel
 * map under its fully qualified class name, and KeyModule adds the same name to the key set.
 */
package com.rallenix.client.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebSocketViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two nested modules.
   */
  private WebSocketViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string from KeyModule.provide exactly, since both identify this
     * view model.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.rallenix.client.app.presentation.viewmodel.WebSocketViewModel")
    public abstract ViewModel binds(WebSocketViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.rallenix.client.app.presentation.viewmodel.WebSocketViewModel";
    }
  }
}
