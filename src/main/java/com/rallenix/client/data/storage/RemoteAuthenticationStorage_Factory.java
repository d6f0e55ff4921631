package com.rallenix.client.data.storage;

import com.rallenix.client.data.api.RalleNixApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new RemoteAuthenticationStorage. The RalleNixApi is fetched from its provider
 * at that call, not at construction.
 */
public final class RemoteAuthenticationStorage_Factory implements Factory<RemoteAuthenticationStorage> {
  private final Provider<RalleNixApi> ralleNixApiProvider;

  public RemoteAuthenticationStorage_Factory(Provider<RalleNixApi> ralleNixApiProvider) {
    this.ralleNixApiProvider = ralleNixApiProvider;
  }

  @Override
  public RemoteAuthenticationStorage get() {
    return newInstance(ralleNixApiProvider.get());
  }

  public static RemoteAuthenticationStorage_Factory create(
      Provider<RalleNixApi> ralleNixApiProvider) {
    return new RemoteAuthenticationStorage_Factory(ralleNixApiProvider);
  }

  /**
   * Static builder that skips the provider, for callers already holding a RalleNixApi.
   */
  public static RemoteAuthenticationStorage newInstance(RalleNixApi ralleNixApi) {
    return new RemoteAuthenticationStorage(ralleNixApi);
  }
}
