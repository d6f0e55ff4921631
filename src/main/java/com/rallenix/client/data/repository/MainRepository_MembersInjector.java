/*
 * Fills the ralleNixApi and yandexApi fields of an already constructed MainRepository.
 * injectMembers() resolves both providers and routes each value through a static setter.
 * MainRepository_Factory calls the same setters directly, so both paths assign the fields
 * identically.
 */
package com.rallenix.client.data.repository;

import com.rallenix.client.data.api.RalleNixApi;
import com.rallenix.client.data.api.YandexApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRepository_MembersInjector implements MembersInjector<MainRepository> {
  private final Provider<RalleNixApi> ralleNixApiProvider;

  private final Provider<YandexApi> yandexApiProvider;

  public MainRepository_MembersInjector(Provider<RalleNixApi> ralleNixApiProvider,
      Provider<YandexApi> yandexApiProvider) {
    this.ralleNixApiProvider = ralleNixApiProvider;
    this.yandexApiProvider = yandexApiProvider;
  }

  public static MembersInjector<MainRepository> create(Provider<RalleNixApi> ralleNixApiProvider,
      Provider<YandexApi> yandexApiProvider) {
    return new MainRepository_MembersInjector(ralleNixApiProvider, yandexApiProvider);
  }

  @Override
  public void injectMembers(MainRepository instance) {
    // The first provider is resolved and assigned before the second is asked; if it throws,
    // yandexApi is left as it was.
    injectRalleNixApi(instance, ralleNixApiProvider.get());
    injectYandexApi(instance, yandexApiProvider.get());
  }

  public static void injectRalleNixApi(MainRepository instance, RalleNixApi ralleNixApi) {
    // Overwrites any earlier value without a check, so a second injectMembers() call replaces both
    // references.
    instance.ralleNixApi = ralleNixApi;
  }

  public static void injectYandexApi(MainRepository instance, YandexApi yandexApi) {
    instance.yandexApi = yandexApi;
  }
}
