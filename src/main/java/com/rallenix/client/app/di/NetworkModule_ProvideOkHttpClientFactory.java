/*
 * Gives the graph an OkHttpClient. get() first resolves a ChuckerInterceptor through its provider,
 * then passes it to NetworkModule.provideOkHttpClient, so the interceptor exists before the client
 * is made. Callers that already hold an interceptor can use the static provideOkHttpClient, and a
 * null client becomes a NullPointerException.
 */
package com.rallenix.client.app.di;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideOkHttpClient on each get(); any scoping is left to the component.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Whether each get() sees a new interceptor depends on how this provider is scoped.
   */
  private final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(chuckerInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(chuckerInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(ChuckerInterceptor chuckerInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(chuckerInterceptor));
  }
}
