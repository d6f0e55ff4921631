/*
 * Registers AppViewModel for Hilt's ViewModel lookup in two parts. BindsModule puts the injected
 * instance into the ViewModel map under its fully qualified class name, and KeyModule adds that
 * same name to the key set. Both strings must stay equal, and the private constructors keep the
 * holder classes from being instantiated.
 */
package com.rallenix.client.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.rallenix.client.app.presentation.viewmodel.AppViewModel")
    public abstract ViewModel binds(AppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.rallenix.client.app.presentation.viewmodel.AppViewModel";
    }
  }
}
