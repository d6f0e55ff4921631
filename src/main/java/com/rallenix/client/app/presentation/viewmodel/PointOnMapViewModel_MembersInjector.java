/*
 * Fills the mainRepository field of an existing PointOnMapViewModel. injectMembers reads the
 * stored provider and hands the value to the static injectMainRepository.
 * PointOnMapViewModel_Factory also calls that static method directly after it constructs the
 * object.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointOnMapViewModel_MembersInjector implements MembersInjector<PointOnMapViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public PointOnMapViewModel_MembersInjector(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static MembersInjector<PointOnMapViewModel> create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new PointOnMapViewModel_MembersInjector(mainRepositoryProvider);
  }

  @Override
  public void injectMembers(PointOnMapViewModel instance) {
    injectMainRepository(instance, mainRepositoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field cannot be private.
   */
  public static void injectMainRepository(PointOnMapViewModel instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }
}
