/*
 * Writes the three injected fields of an existing OrderInfoViewModel. injectMembers takes one
 * value from each stored provider and forwards it to the matching static setter.
 * OrderInfoViewModel_Factory uses those same setters, so both construction paths behave
 * identically. No setter checks its argument, so a null is stored as given.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase;
import com.rallenix.client.domain.usecase.FetchTokenUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderInfoViewModel_MembersInjector implements MembersInjector<OrderInfoViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider;

  private final Provider<FetchTokenUseCase> fetchTokenUseCaseProvider;

  public OrderInfoViewModel_MembersInjector(Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.fetchDeviceIdUseCaseProvider = fetchDeviceIdUseCaseProvider;
    this.fetchTokenUseCaseProvider = fetchTokenUseCaseProvider;
  }

  public static MembersInjector<OrderInfoViewModel> create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    return new OrderInfoViewModel_MembersInjector(mainRepositoryProvider, fetchDeviceIdUseCaseProvider, fetchTokenUseCaseProvider);
  }

  @Override
  public void injectMembers(OrderInfoViewModel instance) {
    // The sequence is repository, device-id use case, then token use case, the same as in the
    // factory. Each provider is called once per injection.
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectFetchDeviceIdUseCase(instance, fetchDeviceIdUseCaseProvider.get());
    injectFetchTokenUseCase(instance, fetchTokenUseCaseProvider.get());
  }

  public static void injectMainRepository(OrderInfoViewModel instance,
      MainRepository mainRepository) {
    // This is a direct field assignment, so mainRepository must be accessible from this package. A
    // second call overwrites the first value.
    instance.mainRepository = mainRepository;
  }

  public static void injectFetchDeviceIdUseCase(OrderInfoViewModel instance,
      FetchDeviceIdUseCase fetchDeviceIdUseCase) {
    instance.fetchDeviceIdUseCase = fetchDeviceIdUseCase;
  }

  public static void injectFetchTokenUseCase(OrderInfoViewModel instance,
      FetchTokenUseCase fetchTokenUseCase) {
    // Like the other setters, this stores the argument as-is, so the caller decides what,
    // including null, ends up in the field.
    instance.fetchTokenUseCase = fetchTokenUseCase;
  }
}
