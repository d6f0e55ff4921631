/*
 * Builds PointOnMapViewModel instances for Dagger. get creates the object with the no-argument
 * constructor, then fills its mainRepository field through PointOnMapViewModel_MembersInjector
 * before returning it.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointOnMapViewModel_Factory implements Factory<PointOnMapViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public PointOnMapViewModel_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public PointOnMapViewModel get() {
    // The field is set only after the constructor returns, so constructor code runs before the
    // repository is assigned.
    PointOnMapViewModel instance = newInstance();
    PointOnMapViewModel_MembersInjector.injectMainRepository(instance, mainRepositoryProvider.get());
    return instance;
  }

  public static PointOnMapViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new PointOnMapViewModel_Factory(mainRepositoryProvider);
  }

  public static PointOnMapViewModel newInstance() {
    return new PointOnMapViewModel();
  }
}
