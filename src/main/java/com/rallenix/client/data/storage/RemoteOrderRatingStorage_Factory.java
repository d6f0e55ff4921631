package com.rallenix.client.data.storage;

import com.rallenix.client.data.api.RalleNixApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new RemoteOrderRatingStorage. The RalleNixApi is fetched from its provider at
 * that call, not at construction.
 */
public final class RemoteOrderRatingStorage_Factory implements Factory<RemoteOrderRatingStorage> {
  private final Provider<RalleNixApi> ralleNixApiProvider;

  public RemoteOrderRatingStorage_Factory(Provider<RalleNixApi> ralleNixApiProvider) {
    this.ralleNixApiProvider = ralleNixApiProvider;
  }

  @Override
  public RemoteOrderRatingStorage get() {
    return newInstance(ralleNixApiProvider.get());
  }

  public static RemoteOrderRatingStorage_Factory create(Provider<RalleNixApi> ralleNixApiProvider) {
    return new RemoteOrderRatingStorage_Factory(ralleNixApiProvider);
  }

  /**
   * Static builder that skips the provider, for callers already holding a RalleNixApi.
   */
  public static RemoteOrderRatingStorage newInstance(RalleNixApi ralleNixApi) {
    return new RemoteOrderRatingStorage(ralleNixApi);
  }
}
