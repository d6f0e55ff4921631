/*
 * Hands out GeneratingAuthenticationStorage objects that need no dependencies. create() returns
 * one shared factory, while get() and newInstance() build a new storage on every call.
 */
package com.rallenix.client.data.storage;

import dagger.internal.Factory;

public final class GeneratingAuthenticationStorage_Factory implements Factory<GeneratingAuthenticationStorage> {
  @Override
  public GeneratingAuthenticationStorage get() {
    return newInstance();
  }

  public static GeneratingAuthenticationStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GeneratingAuthenticationStorage newInstance() {
    return new GeneratingAuthenticationStorage();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, thread-safely, when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final GeneratingAuthenticationStorage_Factory INSTANCE = new GeneratingAuthenticationStorage_Factory();
  }
}
