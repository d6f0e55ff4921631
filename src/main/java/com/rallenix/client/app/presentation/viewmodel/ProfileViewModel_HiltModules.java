/*
 * Registers ProfileViewModel with Hilt's view-model lookup. BindsModule adds it to the ViewModel
 * map under its fully qualified class name, and KeyModule adds that same name to the key set.
 */
package com.rallenix.client.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  /**
   * The private constructor means this outer class is only a holder for the two modules.
   */
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method has no body and only binds ProfileViewModel to its map key, which must stay
     * identical to the string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.rallenix.client.app.presentation.viewmodel.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.rallenix.client.app.presentation.viewmodel.ProfileViewModel";
    }
  }
}
