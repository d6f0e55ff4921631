/*
 * Produces CurrentDetailsRepository instances backed by a RemoteCurrentDetailsStorage from a
 * Provider. Construction and create() only keep the provider. get() asks it for a storage and
 * delegates to newInstance(), which callers already holding a storage can also use.
 */
package com.rallenix.client.data.repository;

import com.rallenix.client.data.storage.RemoteCurrentDetailsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentDetailsRepository_Factory implements Factory<CurrentDetailsRepository> {
  private final Provider<RemoteCurrentDetailsStorage> remoteCurrentDetailsStorageProvider;

  public CurrentDetailsRepository_Factory(
      Provider<RemoteCurrentDetailsStorage> remoteCurrentDetailsStorageProvider) {
    this.remoteCurrentDetailsStorageProvider = remoteCurrentDetailsStorageProvider;
  }

  @Override
  public CurrentDetailsRepository get() {
    // Each call yields a new repository because newInstance() always invokes the constructor;
    // whether the storage is shared depends on the provider.
    return newInstance(remoteCurrentDetailsStorageProvider.get());
  }

  public static CurrentDetailsRepository_Factory create(
      Provider<RemoteCurrentDetailsStorage> remoteCurrentDetailsStorageProvider) {
    return new CurrentDetailsRepository_Factory(remoteCurrentDetailsStorageProvider);
  }

  public static CurrentDetailsRepository newInstance(
      RemoteCurrentDetailsStorage remoteCurrentDetailsStorage) {
    return new CurrentDetailsRepository(remoteCurrentDetailsStorage);
  }
}
