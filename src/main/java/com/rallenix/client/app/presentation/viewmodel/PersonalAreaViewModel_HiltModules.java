/*
 * Registers PersonalAreaViewModel with Hilt. KeyModule contributes its class name to the key set.
 * BindsModule binds the injected PersonalAreaViewModel into the ViewModel map under that same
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

public final class PersonalAreaViewModel_HiltModules {
  private PersonalAreaViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must be identical to the @StringKey on binds, because the set entry and the map entry
      // are paired only by this string.
      return "com.rallenix.client.app.presentation.viewmodel.PersonalAreaViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.rallenix.client.app.presentation.viewmodel.PersonalAreaViewModel")
    public abstract ViewModel binds(PersonalAreaViewModel vm);
  }
}
