/*
 * Sets three fields of an existing PersonalAreaViewModel from Dagger providers: a MainRepository,
 * a FetchDeviceIdUseCase and a FetchTokenUseCase. injectMembers pulls one value from each stored
 * provider and passes it to the matching static inject method, which assigns the field. A caller
 * that already holds the values can use the static methods directly. The view model's fields are
 * written from outside the class, so they cannot be private.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase;
import com.rallenix.client.domain.usecase.FetchTokenUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalAreaViewModel_MembersInjector implements MembersInjector<PersonalAreaViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider;

  private final Provider<FetchTokenUseCase> fetchTokenUseCaseProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public PersonalAreaViewModel_MembersInjector(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.fetchDeviceIdUseCaseProvider = fetchDeviceIdUseCaseProvider;
    this.fetchTokenUseCaseProvider = fetchTokenUseCaseProvider;
  }

  public static MembersInjector<PersonalAreaViewModel> create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    return new PersonalAreaViewModel_MembersInjector(mainRepositoryProvider, fetchDeviceIdUseCaseProvider, fetchTokenUseCaseProvider);
  }

  /**
   * Asks each provider for a value at this moment, in order: repository, device-id use case, token
   * use case.
   */
  @Override
  public void injectMembers(PersonalAreaViewModel instance) {
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectFetchDeviceIdUseCase(instance, fetchDeviceIdUseCaseProvider.get());
    injectFetchTokenUseCase(instance, fetchTokenUseCaseProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectMainRepository(PersonalAreaViewModel instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  public static void injectFetchDeviceIdUseCase(PersonalAreaViewModel instance,
      FetchDeviceIdUseCase fetchDeviceIdUseCase) {
    instance.fetchDeviceIdUseCase = fetchDeviceIdUseCase;
  }

  public static void injectFetchTokenUseCase(PersonalAreaViewModel instance,
      FetchTokenUseCase fetchTokenUseCase) {
    instance.fetchTokenUseCase = fetchTokenUseCase;
  }
}
