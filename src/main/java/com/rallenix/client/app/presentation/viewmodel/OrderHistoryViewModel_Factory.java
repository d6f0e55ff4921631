/*
 * Creates OrderHistoryViewModel through its no-argument constructor, then fills its three
 * dependencies using the static setters of OrderHistoryViewModel_MembersInjector. get() returns
 * the object only after all three fields are set, so its caller never receives it half-built.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.MainRepository;
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase;
import com.rallenix.client.domain.usecase.FetchTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryViewModel_Factory implements Factory<OrderHistoryViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider;

  private final Provider<FetchTokenUseCase> fetchTokenUseCaseProvider;

  public OrderHistoryViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.fetchDeviceIdUseCaseProvider = fetchDeviceIdUseCaseProvider;
    this.fetchTokenUseCaseProvider = fetchTokenUseCaseProvider;
  }

  @Override
  public OrderHistoryViewModel get() {
    // Construction must come first because the dependencies are fields, not constructor
    // parameters. The constructor itself therefore cannot use mainRepository or either use case.
    OrderHistoryViewModel instance = newInstance();
    // Each provider is asked once per get(), in the same order that injectMembers in the members
    // injector uses.
    OrderHistoryViewModel_MembersInjector.injectMainRepository(instance, mainRepositoryProvider.get());
    OrderHistoryViewModel_MembersInjector.injectFetchDeviceIdUseCase(instance, fetchDeviceIdUseCaseProvider.get());
    OrderHistoryViewModel_MembersInjector.injectFetchTokenUseCase(instance, fetchTokenUseCaseProvider.get());
    return instance;
  }

  public static OrderHistoryViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<FetchDeviceIdUseCase> fetchDeviceIdUseCaseProvider,
      Provider<FetchTokenUseCase> fetchTokenUseCaseProvider) {
    return new OrderHistoryViewModel_Factory(mainRepositoryProvider, fetchDeviceIdUseCaseProvider, fetchTokenUseCaseProvider);
  }

  /**
   * This builds a bare instance whose injected fields are still unset. Anyone calling it directly
   * must fill them before use.
   */
  public static OrderHistoryViewModel newInstance() {
    return new OrderHistoryViewModel();
  }
}
