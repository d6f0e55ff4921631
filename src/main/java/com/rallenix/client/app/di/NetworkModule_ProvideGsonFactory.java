/*
 * Supplies the GsonConverterFactory. With no inputs to hold, the factory has no state, so create()
 * returns the single instance in InstanceHolder, which Java initializes on first access. get()
 * still asks the module anew each time and rejects a null result.
 */
package com.rallenix.client.app.di;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls NetworkModule.provideGson on each get(); any scoping is left to the component.
 */
public final class NetworkModule_ProvideGsonFactory implements Factory<GsonConverterFactory> {
  @Override
  public GsonConverterFactory get() {
    return provideGson();
  }

  public static NetworkModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonConverterFactory provideGson() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGson());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();
  }
}
