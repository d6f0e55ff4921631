/*
 * Sets the repository and two use-case fields of an existing ProfileViewModel. injectMembers calls
 * each stored provider and forwards the value to a static inject method that assigns one field.
 * ProfileViewModel_Factory calls those static methods directly after construction, so both paths
 * set the fields the same way. The fields are written from outside the class and cannot be
 * private.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase;
import com.rallenix.client.domain.usecase.FetchTokenUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider;

  private final Provider<FetchTokenUseCase> fetchTokenUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public ProfileViewModel_MembersInjector(Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.fetchDeviceIdUseCaseProvider = fetchDeviceIdUseCaseProvider;
    this.fetchTokenUseCaseProvider = fetchTokenUseCaseProvider;
  }

  public static MembersInjector<ProfileViewModel> create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    return new ProfileViewModel_MembersInjector(mainRepositoryProvider, fetchDeviceIdUseCaseProvider, fetchTokenUseCaseProvider);
  }

  /**
   * Resolves the values in this order: repository, device-id use case, token use case. If a
   * provider throws, the fields after it stay unassigned.
   */
  @Override
  public void injectMembers(ProfileViewModel instance) {
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectFetchDeviceIdUseCase(instance, fetchDeviceIdUseCaseProvider.get());
    injectFetchTokenUseCase(instance, fetchTokenUseCaseProvider.get());
  }

  /**
   * Assigns the field with no null check, and the same holds for the two use-case setters below.
   */
  public static void injectMainRepository(ProfileViewModel instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  public static void injectFetchDeviceIdUseCase(ProfileViewModel instance,
      FetchDeviceIdUseCase fetchDeviceIdUseCase) {
    instance.fetchDeviceIdUseCase = fetchDeviceIdUseCase;
  }

  public static void injectFetchTokenUseCase(ProfileViewModel instance,
      FetchTokenUseCase fetchTokenUseCase) {
    instance.fetchTokenUseCase = fetchTokenUseCase;
  }
}
