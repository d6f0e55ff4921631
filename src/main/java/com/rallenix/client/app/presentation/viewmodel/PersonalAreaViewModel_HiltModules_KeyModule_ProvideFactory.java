/*
 * Adapts PersonalAreaViewModel's KeyModule.provide() into a Factory<String>. get() and the static
 * provide() both return the key string after a non-null check.
 */
package com.rallenix.client.app.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalAreaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PersonalAreaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method would fail here rather than putting a null key into the set.
    return Preconditions.checkNotNullFromProvides(PersonalAreaViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder defers creating the single stateless instance until create() first needs it.
     */
    private static final PersonalAreaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalAreaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
