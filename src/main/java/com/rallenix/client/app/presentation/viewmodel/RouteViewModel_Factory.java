/*
 * Builds RouteViewModel instances for Dagger. get constructs the object with no arguments, then
 * sets its mainRepository field through RouteViewModel_MembersInjector.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteViewModel_Factory implements Factory<RouteViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public RouteViewModel_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public RouteViewModel get() {
    RouteViewModel instance = newInstance();
    // The repository is assigned only after construction, so the constructor cannot rely on it.
    RouteViewModel_MembersInjector.injectMainRepository(instance, mainRepositoryProvider.get());
    return instance;
  }

  public static RouteViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider) {
    return new RouteViewModel_Factory(mainRepositoryProvider);
  }

  public static RouteViewModel newInstance() {
    return new RouteViewModel();
  }
}
