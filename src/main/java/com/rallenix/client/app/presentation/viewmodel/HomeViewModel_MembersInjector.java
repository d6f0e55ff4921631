/*
 * Fills HomeViewModel's mainRepository field after the object exists. injectMembers pulls a
 * MainRepository from the stored provider and passes it to the static setter. Code that already
 * holds both objects can call that setter directly, without any provider.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public HomeViewModel_MembersInjector(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new HomeViewModel_MembersInjector(mainRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    // A new provider get() runs on every call, so whether view models share one repository depends
    // on how that provider is scoped.
    injectMainRepository(instance, mainRepositoryProvider.get());
  }

  public static void injectMainRepository(HomeViewModel instance,
      MainRepository mainRepository) {
    // This assigns the field directly, so mainRepository must be visible from this package.
    // Calling it again overwrites the earlier value.
    instance.mainRepository = mainRepository;
  }
}
