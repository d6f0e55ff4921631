/*
 * Creates MainRepository objects with a no-argument constructor and then fills its two API fields
 * instead of passing them in. get() uses MainRepository_MembersInjector's static setters, so it
 * completes the object the same way injectMembers() would.
 */
package com.rallenix.client.data.repository;

import com.rallenix.client.data.api.RalleNixApi;
import com.rallenix.client.data.api.YandexApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<RalleNixApi> ralleNixApiProvider;

  private final Provider<YandexApi> yandexApiProvider;

  public MainRepository_Factory(Provider<RalleNixApi> ralleNixApiProvider,
      Provider<YandexApi> yandexApiProvider) {
    this.ralleNixApiProvider = ralleNixApiProvider;
    this.yandexApiProvider = yandexApiProvider;
  }

  @Override
  public MainRepository get() {
    // newInstance() only runs the no-argument constructor; both API references come from the
    // injector calls below.
    MainRepository instance = newInstance();
    // Fields are assigned directly, so they must remain visible within this package. ralleNixApi is
    // set before yandexApi.
    MainRepository_MembersInjector.injectRalleNixApi(instance, ralleNixApiProvider.get());
    MainRepository_MembersInjector.injectYandexApi(instance, yandexApiProvider.get());
    // Returned only after both assignments, so callers of get() receive a repository with both
    // APIs set.
    return instance;
  }

  public static MainRepository_Factory create(Provider<RalleNixApi> ralleNixApiProvider,
      Provider<YandexApi> yandexApiProvider) {
    return new MainRepository_Factory(ralleNixApiProvider, yandexApiProvider);
  }

  public static MainRepository newInstance() {
    return new MainRepository();
  }
}
