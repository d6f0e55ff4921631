/*
 * Adds MainViewModel to Hilt's ViewModel registry. KeyModule contributes the class name to the key
 * set. BindsModule maps that same name to the injected MainViewModel so the view-model factory can
 * find it.
 */
package com.rallenix.client.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must match the @StringKey on binds exactly, since the set entry and the map entry are
      // linked only through this string.
      return "com.rallenix.client.app.presentation.viewmodel.MainViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.rallenix.client.app.presentation.viewmodel.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }
}
