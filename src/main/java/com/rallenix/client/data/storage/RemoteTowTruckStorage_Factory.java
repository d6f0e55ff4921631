package com.rallenix.client.data.storage;

import com.rallenix.client.data.api.RalleNixApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new RemoteTowTruckStorage. The RalleNixApi is fetched from its provider at
 * that call, not at construction.
 */
public final class RemoteTowTruckStorage_Factory implements Factory<RemoteTowTruckStorage> {
  private final Provider<RalleNixApi> ralleNixApiProvider;

  public RemoteTowTruckStorage_Factory(Provider<RalleNixApi> ralleNixApiProvider) {
    this.ralleNixApiProvider = ralleNixApiProvider;
  }

  @Override
  public RemoteTowTruckStorage get() {
    return newInstance(ralleNixApiProvider.get());
  }

  public static RemoteTowTruckStorage_Factory create(Provider<RalleNixApi> ralleNixApiProvider) {
    return new RemoteTowTruckStorage_Factory(ralleNixApiProvider);
  }

  /**
   * Static builder that skips the provider, for callers already holding a RalleNixApi.
   */
  public static RemoteTowTruckStorage newInstance(RalleNixApi ralleNixApi) {
    return new RemoteTowTruckStorage(ralleNixApi);
  }
}
