package com.rallenix.client.data.storage;

import com.rallenix.client.data.api.RalleNixApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new RemotePaymentMethodStorage. The RalleNixApi is fetched from its provider
 * at that call, not at construction.
 */
public final class RemotePaymentMethodStorage_Factory implements Factory<RemotePaymentMethodStorage> {
  private final Provider<RalleNixApi> ralleNixApiProvider;

  public RemotePaymentMethodStorage_Factory(Provider<RalleNixApi> ralleNixApiProvider) {
    this.ralleNixApiProvider = ralleNixApiProvider;
  }

  @Override
  public RemotePaymentMethodStorage get() {
    return newInstance(ralleNixApiProvider.get());
  }

  public static RemotePaymentMethodStorage_Factory create(Provider<RalleNixApi> ralleNixApiProvider) {
    return new RemotePaymentMethodStorage_Factory(ralleNixApiProvider);
  }

  /**
   * Static builder that skips the provider, for callers already holding a RalleNixApi.
   */
  public static RemotePaymentMethodStorage newInstance(RalleNixApi ralleNixApi) {
    return new RemotePaymentMethodStorage(ralleNixApi);
  }
}
