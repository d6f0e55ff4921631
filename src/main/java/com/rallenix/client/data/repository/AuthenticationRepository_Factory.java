/*
 * Builds AuthenticationRepository objects from four storage dependencies, each supplied through
 * its own Provider. The constructor and create() only store the providers. get() pulls one value
 * from every provider at call time and passes them to newInstance(), which calls the repository
 * constructor. The argument order local, generating, memory, remote is the same in every method.
 * All four types differ, so a reordered call fails to compile rather than miswiring.
 */
package com.rallenix.client.data.repository;

import com.rallenix.client.data.storage.GeneratingAuthenticationStorage;
import com.rallenix.client.data.storage.LocalAuthenticationStorage;
import com.rallenix.client.data.storage.MemoryAuthenticationStorage;
import com.rallenix.client.data.storage.RemoteAuthenticationStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationRepository_Factory implements Factory<AuthenticationRepository> {
  /**
   * Held unresolved: nothing is asked of any provider when the factory is built, only when get()
   * runs.
   */
  private final Provider<LocalAuthenticationStorage> localAuthenticationStorageProvider;

  private final Provider<GeneratingAuthenticationStorage> generatingAuthenticationStorageProvider;

  private final Provider<MemoryAuthenticationStorage> memoryAuthenticationStorageProvider;

  private final Provider<RemoteAuthenticationStorage> remoteAuthenticationStorageProvider;

  public AuthenticationRepository_Factory(
      Provider<LocalAuthenticationStorage> localAuthenticationStorageProvider,
      Provider<GeneratingAuthenticationStorage> generatingAuthenticationStorageProvider,
      Provider<MemoryAuthenticationStorage> memoryAuthenticationStorageProvider,
      Provider<RemoteAuthenticationStorage> remoteAuthenticationStorageProvider) {
    this.localAuthenticationStorageProvider = localAuthenticationStorageProvider;
    this.generatingAuthenticationStorageProvider = generatingAuthenticationStorageProvider;
    this.memoryAuthenticationStorageProvider = memoryAuthenticationStorageProvider;
    this.remoteAuthenticationStorageProvider = remoteAuthenticationStorageProvider;
  }

  @Override
  public AuthenticationRepository get() {
    // Java evaluates arguments left to right, so the local storage is requested first and the
    // remote one last; if an earlier provider throws, the later ones are not asked. Each call
    // returns a new repository because newInstance() always uses new.
    return newInstance(localAuthenticationStorageProvider.get(), generatingAuthenticationStorageProvider.get(), memoryAuthenticationStorageProvider.get(), remoteAuthenticationStorageProvider.get());
  }

  /**
   * Static equivalent of the constructor, so callers can obtain the factory without naming it with
   * new.
   */
  public static AuthenticationRepository_Factory create(
      Provider<LocalAuthenticationStorage> localAuthenticationStorageProvider,
      Provider<GeneratingAuthenticationStorage> generatingAuthenticationStorageProvider,
      Provider<MemoryAuthenticationStorage> memoryAuthenticationStorageProvider,
      Provider<RemoteAuthenticationStorage> remoteAuthenticationStorageProvider) {
    return new AuthenticationRepository_Factory(localAuthenticationStorageProvider, generatingAuthenticationStorageProvider, memoryAuthenticationStorageProvider, remoteAuthenticationStorageProvider);
  }

  /**
   * Lets callers that already hold all four storages skip the providers; get() also delegates
   * here, so this is the one line that tracks the repository constructor.
   */
  public static AuthenticationRepository newInstance(LocalAuthenticationStorage localAuthenticationStorage,
      GeneratingAuthenticationStorage generatingAuthenticationStorage,
      MemoryAuthenticationStorage memoryAuthenticationStorage,
      RemoteAuthenticationStorage remoteAuthenticationStorage) {
    return new AuthenticationRepository(localAuthenticationStorage, generatingAuthenticationStorage, memoryAuthenticationStorage, remoteAuthenticationStorage);
  }
}
