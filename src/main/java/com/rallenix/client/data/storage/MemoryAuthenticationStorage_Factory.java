/*
 * Hands out MemoryAuthenticationStorage objects with no dependencies. create() always returns the
 * same factory, and get() delegates to newInstance(), which builds a new storage each time.
 */
package com.rallenix.client.data.storage;

import dagger.internal.Factory;

public final class MemoryAuthenticationStorage_Factory implements Factory<MemoryAuthenticationStorage> {
  @Override
  public MemoryAuthenticationStorage get() {
    return newInstance();
  }

  public static MemoryAuthenticationStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MemoryAuthenticationStorage newInstance() {
    return new MemoryAuthenticationStorage();
  }

  /**
   * Defers creating INSTANCE until create() is first called.
   */
  private static final class InstanceHolder {
    private static final MemoryAuthenticationStorage_Factory INSTANCE = new MemoryAuthenticationStorage_Factory();
  }
}
