/*
 * Produces GeneratingPaymentMethodStorage objects with no dependencies. create() returns a single
 * shared factory, but every get() constructs a new storage.
 */
package com.rallenix.client.data.storage;

import dagger.internal.Factory;

public final class GeneratingPaymentMethodStorage_Factory implements Factory<GeneratingPaymentMethodStorage> {
  @Override
  public GeneratingPaymentMethodStorage get() {
    return newInstance();
  }

  public static GeneratingPaymentMethodStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GeneratingPaymentMethodStorage newInstance() {
    return new GeneratingPaymentMethodStorage();
  }

  /**
   * Initialized only when create() first uses it; class initialization makes that one-time
   * creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final GeneratingPaymentMethodStorage_Factory INSTANCE = new GeneratingPaymentMethodStorage_Factory();
  }
}
