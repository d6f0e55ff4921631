/*
 * Builds PaymentMethodRepository objects from a remote and a generating payment-method storage,
 * each taken from its own Provider. The constructor and create() just store the providers. get()
 * resolves both on each call and passes them to newInstance(), which invokes the repository
 * constructor.
 */
package com.rallenix.client.data.repository;

import com.rallenix.client.data.storage.GeneratingPaymentMethodStorage;
import com.rallenix.client.data.storage.RemotePaymentMethodStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodRepository_Factory implements Factory<PaymentMethodRepository> {
  private final Provider<RemotePaymentMethodStorage> remotePaymentMethodStorageProvider;

  private final Provider<GeneratingPaymentMethodStorage> generatingPaymentMethodStorageProvider;

  public PaymentMethodRepository_Factory(
      Provider<RemotePaymentMethodStorage> remotePaymentMethodStorageProvider,
      Provider<GeneratingPaymentMethodStorage> generatingPaymentMethodStorageProvider) {
    this.remotePaymentMethodStorageProvider = remotePaymentMethodStorageProvider;
    this.generatingPaymentMethodStorageProvider = generatingPaymentMethodStorageProvider;
  }

  @Override
  public PaymentMethodRepository get() {
    // The remote provider is queried before the generating one, following Java's left-to-right
    // argument evaluation; if the first throws, the second is not asked.
    return newInstance(remotePaymentMethodStorageProvider.get(), generatingPaymentMethodStorageProvider.get());
  }

  public static PaymentMethodRepository_Factory create(
      Provider<RemotePaymentMethodStorage> remotePaymentMethodStorageProvider,
      Provider<GeneratingPaymentMethodStorage> generatingPaymentMethodStorageProvider) {
    return new PaymentMethodRepository_Factory(remotePaymentMethodStorageProvider, generatingPaymentMethodStorageProvider);
  }

  /**
   * Usable directly with storages already in hand; the parameter order, remote then generating,
   * matches the fields and the constructor call.
   */
  public static PaymentMethodRepository newInstance(
      RemotePaymentMethodStorage remotePaymentMethodStorage,
      GeneratingPaymentMethodStorage generatingPaymentMethodStorage) {
    return new PaymentMethodRepository(remotePaymentMethodStorage, generatingPaymentMethodStorage);
  }
}
