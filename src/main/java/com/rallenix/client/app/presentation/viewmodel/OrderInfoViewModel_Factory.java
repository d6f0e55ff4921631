/*
 * Produces OrderInfoViewModel through its empty constructor, then injects its repository and two
 * use cases using OrderInfoViewModel_MembersInjector's static setters. The finished object is
 * returned only after every field is assigned.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase;
import com.rallenix.client.domain.usecase.FetchTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderInfoViewModel_Factory implements Factory<OrderInfoViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider;

  private final Provider<FetchTokenUseCase> fetchTokenUseCaseProvider;

  public OrderInfoViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.fetchDeviceIdUseCaseProvider = fetchDeviceIdUseCaseProvider;
    this.fetchTokenUseCaseProvider = fetchTokenUseCaseProvider;
  }

  @Override
  public OrderInfoViewModel get() {
    // The instance is created before injection because its dependencies are fields. Nothing
    // injected is available while the constructor runs.
    OrderInfoViewModel instance = newInstance();
    // Every get() fetches a fresh value from each provider, in the same order that injectMembers
    // uses.
    OrderInfoViewModel_MembersInjector.injectMainRepository(instance, mainRepositoryProvider.get());
    OrderInfoViewModel_MembersInjector.injectFetchDeviceIdUseCase(instance, fetchDeviceIdUseCaseProvider.get());
    OrderInfoViewModel_MembersInjector.injectFetchTokenUseCase(instance, fetchTokenUseCaseProvider.get());
    return instance;
  }

  public static OrderInfoViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    return new OrderInfoViewModel_Factory(mainRepositoryProvider, fetchDeviceIdUseCaseProvider, fetchTokenUseCaseProvider);
  }

  /**
   * The result has all three dependency fields unset. A direct caller must inject them before
   * using the view model.
   */
  public static OrderInfoViewModel newInstance() {
    return new OrderInfoViewModel();
  }
}
