/*
 * Supplies RalleNixApi from an OkHttpClient. get() resolves the client through
 * okHttpClientProvider and passes it to NetworkModule.provideRalleNixApi, and the static
 * provideRalleNixApi does the same for a client already in hand. The client is resolved on every
 * get(), and a null API from the module ends in a NullPointerException.
 */
package com.rallenix.client.app.di;

import com.rallenix.client.data.api.RalleNixApi;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideRalleNixApi on each get(); any scoping is left to the component.
 */
public final class NetworkModule_ProvideRalleNixApiFactory implements Factory<RalleNixApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRalleNixApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RalleNixApi get() {
    return provideRalleNixApi(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRalleNixApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRalleNixApiFactory(okHttpClientProvider);
  }

  public static RalleNixApi provideRalleNixApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRalleNixApi(okHttpClient));
  }
}
