/*
 * Turns an OkHttpClient into the API type returned by get(). The client comes from
 * okHttpClientProvider on each call and goes to the matching NetworkModule method, which the
 * static method also calls directly for a client already in hand. A null API from the module stops
 * with a NullPointerException.
 */
package com.rallenix.client.app.di;

import com.rallenix.client.data.api.YandexApi;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideYandexApi on each get(); any scoping is left to the component.
 */
public final class NetworkModule_ProvideYandexApiFactory implements Factory<YandexApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideYandexApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public YandexApi get() {
    return provideYandexApi(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideYandexApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideYandexApiFactory(okHttpClientProvider);
  }

  public static YandexApi provideYandexApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideYandexApi(okHttpClient));
  }
}
