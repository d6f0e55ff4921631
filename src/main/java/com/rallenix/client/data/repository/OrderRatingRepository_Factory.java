/*
 * Supplies OrderRatingRepository instances built on a RemoteOrderRatingStorage obtained from a
 * Provider. The factory holds only that provider. get() resolves it per call and forwards to
 * newInstance(), the one place the repository constructor runs.
 */
package com.rallenix.client.data.repository;

import com.rallenix.client.data.storage.RemoteOrderRatingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRatingRepository_Factory implements Factory<OrderRatingRepository> {
  private final Provider<RemoteOrderRatingStorage> remoteOrderRatingStorageProvider;

  public OrderRatingRepository_Factory(
      Provider<RemoteOrderRatingStorage> remoteOrderRatingStorageProvider) {
    this.remoteOrderRatingStorageProvider = remoteOrderRatingStorageProvider;
  }

  @Override
  public OrderRatingRepository get() {
    // The storage is requested here, so building this factory does not by itself create a storage.
    return newInstance(remoteOrderRatingStorageProvider.get());
  }

  public static OrderRatingRepository_Factory create(
      Provider<RemoteOrderRatingStorage> remoteOrderRatingStorageProvider) {
    return new OrderRatingRepository_Factory(remoteOrderRatingStorageProvider);
  }

  public static OrderRatingRepository newInstance(
      RemoteOrderRatingStorage remoteOrderRatingStorage) {
    return new OrderRatingRepository(remoteOrderRatingStorage);
  }
}
