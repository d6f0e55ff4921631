/*
 * Sets the three injected fields of an already-built OrderHistoryViewModel. injectMembers draws
 * one value from each stored provider and passes it to the matching static setter.
 * OrderHistoryViewModel_Factory calls those same static setters directly, so both paths write the
 * fields in the same way. The setters only assign, so a null argument is stored as null.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase;
import com.rallenix.client.domain.usecase.FetchTokenUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryViewModel_MembersInjector implements MembersInjector<OrderHistoryViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider;

  private final Provider<FetchTokenUseCase> fetchTokenUseCaseProvider;

  public OrderHistoryViewModel_MembersInjector(Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.fetchDeviceIdUseCaseProvider = fetchDeviceIdUseCaseProvider;
    this.fetchTokenUseCaseProvider = fetchTokenUseCaseProvider;
  }

  public static MembersInjector<OrderHistoryViewModel> create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    return new OrderHistoryViewModel_MembersInjector(mainRepositoryProvider, fetchDeviceIdUseCaseProvider, fetchTokenUseCaseProvider);
  }

  @Override
  public void injectMembers(OrderHistoryViewModel instance) {
    // The order is repository, device-id use case, then token use case, matching the factory. Each
    // provider is hit once per call.
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectFetchDeviceIdUseCase(instance, fetchDeviceIdUseCaseProvider.get());
    injectFetchTokenUseCase(instance, fetchTokenUseCaseProvider.get());
  }

  /**
   * This assigns the field directly, which requires mainRepository to be visible from this
   * package. Calling it again replaces the earlier value.
   */
  public static void injectMainRepository(OrderHistoryViewModel instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  public static void injectFetchDeviceIdUseCase(OrderHistoryViewModel instance,
      FetchDeviceIdUseCase fetchDeviceIdUseCase) {
    // This is a plain field write with no check, so the caller decides what value, including null,
    // ends up here.
    instance.fetchDeviceIdUseCase = fetchDeviceIdUseCase;
  }

  public static void injectFetchTokenUseCase(OrderHistoryViewModel instance,
      FetchTokenUseCase fetchTokenUseCase) {
    instance.fetchTokenUseCase = fetchTokenUseCase;
  }
}
