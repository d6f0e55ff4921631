/*
 * Builds MainViewModel by constructor injection. The five repository providers are captured once
 * when the factory is made. Each get() asks every provider for an instance and passes the results,
 * in a fixed order, to the MainViewModel constructor. create() is the static way to wire the
 * factory into a graph. newInstance() lets a caller that already holds the five repositories build
 * the view model without providers. No field injection follows construction, so every dependency
 * has to arrive through the constructor.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.data.repository.AuthenticationRepository;
import com.rallenix.client.data.repository.MainRepository;
import com.rallenix.client.data.repository.OrderRatingRepository;
import com.rallenix.client.data.repository.PaymentMethodRepository;
import com.rallenix.client.data.repository.TowTruckRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * These fields are final and set only in the constructor, so one factory always draws from the
   * same five providers.
   */
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<OrderRatingRepository> orderRatingRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<PaymentMethodRepository> paymentMethodRepositoryProvider;

  private final Provider<TowTruckRepository> towTruckRepositoryProvider;

  public MainViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<OrderRatingRepository> orderRatingRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PaymentMethodRepository> paymentMethodRepositoryProvider,
      Provider<TowTruckRepository> towTruckRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.orderRatingRepositoryProvider = orderRatingRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
    this.towTruckRepositoryProvider = towTruckRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The providers are queried left to right on each call. The argument order must match
    // newInstance and the MainViewModel constructor. Because the five types differ, a reordering
    // fails to compile rather than misbinding.
    return newInstance(mainRepositoryProvider.get(), orderRatingRepositoryProvider.get(), authenticationRepositoryProvider.get(), paymentMethodRepositoryProvider.get(), towTruckRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider,
      Provider<OrderRatingRepository> orderRatingRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PaymentMethodRepository> paymentMethodRepositoryProvider,
      Provider<TowTruckRepository> towTruckRepositoryProvider) {
    return new MainViewModel_Factory(mainRepositoryProvider, orderRatingRepositoryProvider, authenticationRepositoryProvider, paymentMethodRepositoryProvider, towTruckRepositoryProvider);
  }

  public static MainViewModel newInstance(MainRepository mainRepository,
      OrderRatingRepository orderRatingRepository, AuthenticationRepository authenticationRepository,
      PaymentMethodRepository paymentMethodRepository, TowTruckRepository towTruckRepository) {
    // This is a plain constructor call with nothing cached, so each get() yields a new
    // MainViewModel.
    return new MainViewModel(mainRepository, orderRatingRepository, authenticationRepository, paymentMethodRepository, towTruckRepository);
  }
}
