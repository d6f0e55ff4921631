/*
 * Creates LocalAuthenticationStorage objects from an Android Context supplied by a Provider. get()
 * resolves the Context on each call and passes it to newInstance(), which callers already holding
 * a Context can use directly.
 */
package com.rallenix.client.data.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalAuthenticationStorage_Factory implements Factory<LocalAuthenticationStorage> {
  private final Provider<Context> contextProvider;

  public LocalAuthenticationStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalAuthenticationStorage get() {
    // The Context is looked up per call, not captured when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static LocalAuthenticationStorage_Factory create(
      Provider<Context> contextProvider) {
    return new LocalAuthenticationStorage_Factory(contextProvider);
  }

  public static LocalAuthenticationStorage newInstance(Context context) {
    return new LocalAuthenticationStorage(context);
  }
}
