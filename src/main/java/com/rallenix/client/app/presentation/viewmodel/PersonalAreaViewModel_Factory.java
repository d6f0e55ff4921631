/*
 * Builds PersonalAreaViewModel with its no-argument constructor, then fills its three dependencies
 * through PersonalAreaViewModel_MembersInjector's static setters. get() hands back the object only
 * once all three fields are populated.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase;
import com.rallenix.client.domain.usecase.FetchTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalAreaViewModel_Factory implements Factory<PersonalAreaViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider;

  private final Provider<FetchTokenUseCase> fetchTokenUseCaseProvider;

  public PersonalAreaViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.fetchDeviceIdUseCaseProvider = fetchDeviceIdUseCaseProvider;
    this.fetchTokenUseCaseProvider = fetchTokenUseCaseProvider;
  }

  @Override
  public PersonalAreaViewModel get() {
    // The object must exist before injection because its dependencies are fields. The constructor
    // runs with all of them still null.
    PersonalAreaViewModel instance = newInstance();
    // A fresh value is drawn from each provider on every get(), in the same order that
    // injectMembers follows.
    PersonalAreaViewModel_MembersInjector.injectMainRepository(instance, mainRepositoryProvider.get());
    PersonalAreaViewModel_MembersInjector.injectFetchDeviceIdUseCase(instance, fetchDeviceIdUseCaseProvider.get());
    PersonalAreaViewModel_MembersInjector.injectFetchTokenUseCase(instance, fetchTokenUseCaseProvider.get());
    return instance;
  }

  public static PersonalAreaViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    return new PersonalAreaViewModel_Factory(mainRepositoryProvider, fetchDeviceIdUseCaseProvider, fetchTokenUseCaseProvider);
  }

  /**
   * This gives an uninjected instance. Any caller using it directly has to set the three fields
   * before the view model is used.
   */
  public static PersonalAreaViewModel newInstance() {
    return new PersonalAreaViewModel();
  }
}
