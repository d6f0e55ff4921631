/*
 * Creates LocalColorThemeStorage objects from an Android Context supplied by a Provider. The
 * factory stores only the provider, and get() resolves it on each call before delegating to
 * newInstance().
 */
package com.rallenix.client.data.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalColorThemeStorage_Factory implements Factory<LocalColorThemeStorage> {
  private final Provider<Context> contextProvider;

  public LocalColorThemeStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalColorThemeStorage get() {
    return newInstance(contextProvider.get());
  }

  public static LocalColorThemeStorage_Factory create(Provider<Context> contextProvider) {
    return new LocalColorThemeStorage_Factory(contextProvider);
  }

  public static LocalColorThemeStorage newInstance(Context context) {
    // Every call constructs a new storage around the given Context.
    return new LocalColorThemeStorage(context);
  }
}
