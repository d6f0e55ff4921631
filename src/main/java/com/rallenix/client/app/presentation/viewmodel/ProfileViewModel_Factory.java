/*
 * Creates ProfileViewModel instances for Dagger. get builds the object with its no-argument
 * constructor, then sets three fields through the static methods of
 * ProfileViewModel_MembersInjector. The values come from providers for MainRepository,
 * FetchDeviceIdUseCase and FetchTokenUseCase, held since construction. Calling newInstance alone
 * returns an object whose three fields are still unassigned.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase;
import com.rallenix.client.domain.usecase.FetchTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider;

  private final Provider<FetchTokenUseCase> fetchTokenUseCaseProvider;

  /**
   * Keeps providers rather than values, so each get call asks them again when the object is
   * created.
   */
  public ProfileViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.fetchDeviceIdUseCaseProvider = fetchDeviceIdUseCaseProvider;
    this.fetchTokenUseCaseProvider = fetchTokenUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // All three fields are assigned only after the constructor returns, so code in the constructor
    // runs before any of them is set.
    ProfileViewModel instance = newInstance();
    ProfileViewModel_MembersInjector.injectMainRepository(instance, mainRepositoryProvider.get());
    ProfileViewModel_MembersInjector.injectFetchDeviceIdUseCase(instance, fetchDeviceIdUseCaseProvider.get());
    ProfileViewModel_MembersInjector.injectFetchTokenUseCase(instance, fetchTokenUseCaseProvider.get());
    return instance;
  }

  public static ProfileViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    return new ProfileViewModel_Factory(mainRepositoryProvider, fetchDeviceIdUseCaseProvider, fetchTokenUseCaseProvider);
  }

  public static ProfileViewModel newInstance() {
    return new ProfileViewModel();
  }
}
