/*
 * Gives the dependency graph a ChuckerInterceptor built from a Context. get() takes a Context from
 * contextProvider and passes it to the static provideChuckerInterceptor, which callers that
 * already hold a Context can use directly. checkNotNullFromProvides turns a null from the module
 * method into a NullPointerException.
 */
package com.rallenix.client.app.di;

import android.content.Context;
import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NetworkModule.provideChuckerInterceptor on each get(); any scoping is left to the component.
 */
public final class NetworkModule_ProvideChuckerInterceptorFactory implements Factory<ChuckerInterceptor> {
  /**
   * Read on every get(), not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideChuckerInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckerInterceptor get() {
    return provideChuckerInterceptor(contextProvider.get());
  }

  public static NetworkModule_ProvideChuckerInterceptorFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideChuckerInterceptorFactory(contextProvider);
  }

  public static ChuckerInterceptor provideChuckerInterceptor(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideChuckerInterceptor(context));
  }
}
