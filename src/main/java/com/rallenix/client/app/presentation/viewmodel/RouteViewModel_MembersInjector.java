/*
 * Fills the mainRepository field of an existing RouteViewModel. injectMembers takes a value from
 * the stored provider and passes it to the static setter, which RouteViewModel_Factory also calls
 * after construction.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteViewModel_MembersInjector implements MembersInjector<RouteViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public RouteViewModel_MembersInjector(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static MembersInjector<RouteViewModel> create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new RouteViewModel_MembersInjector(mainRepositoryProvider);
  }

  @Override
  public void injectMembers(RouteViewModel instance) {
    injectMainRepository(instance, mainRepositoryProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the field cannot be private.
   */
  public static void injectMainRepository(RouteViewModel instance, MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }
}
