package com.rallenix.client.data.storage;

import com.rallenix.client.data.api.RalleNixApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new RemoteCurrentDetailsStorage. The RalleNixApi is fetched from its provider
 * at that call, not at construction.
 */
public final class RemoteCurrentDetailsStorage_Factory implements Factory<RemoteCurrentDetailsStorage> {
  private final Provider<RalleNixApi> ralleNixApiProvider;

  public RemoteCurrentDetailsStorage_Factory(Provider<RalleNixApi> ralleNixApiProvider) {
    this.ralleNixApiProvider = ralleNixApiProvider;
  }

  @Override
  public RemoteCurrentDetailsStorage get() {
    return newInstance(ralleNixApiProvider.get());
  }

  public static RemoteCurrentDetailsStorage_Factory create(
      Provider<RalleNixApi> ralleNixApiProvider) {
    return new RemoteCurrentDetailsStorage_Factory(ralleNixApiProvider);
  }

  /**
   * Static builder that skips the provider, for callers already holding a RalleNixApi.
   */
  public static RemoteCurrentDetailsStorage newInstance(RalleNixApi ralleNixApi) {
    return new RemoteCurrentDetailsStorage(ralleNixApi);
  }
}
