/*
 * Supplies TowTruckRepository instances wired to a RemoteTowTruckStorage from a Provider. get()
 * resolves the provider on each call and delegates to newInstance(), which runs the repository
 * constructor.
 */
package com.rallenix.client.data.repository;

import com.rallenix.client.data.storage.RemoteTowTruckStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TowTruckRepository_Factory implements Factory<TowTruckRepository> {
  private final Provider<RemoteTowTruckStorage> remoteTowTruckStorageProvider;

  public TowTruckRepository_Factory(
      Provider<RemoteTowTruckStorage> remoteTowTruckStorageProvider) {
    this.remoteTowTruckStorageProvider = remoteTowTruckStorageProvider;
  }

  @Override
  public TowTruckRepository get() {
    // Each call returns a new repository, since newInstance() always uses new.
    return newInstance(remoteTowTruckStorageProvider.get());
  }

  public static TowTruckRepository_Factory create(
      Provider<RemoteTowTruckStorage> remoteTowTruckStorageProvider) {
    return new TowTruckRepository_Factory(remoteTowTruckStorageProvider);
  }

  public static TowTruckRepository newInstance(RemoteTowTruckStorage remoteTowTruckStorage) {
    return new TowTruckRepository(remoteTowTruckStorage);
  }
}
