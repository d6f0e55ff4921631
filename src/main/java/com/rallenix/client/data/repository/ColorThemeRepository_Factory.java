/*
 * Supplies ColorThemeRepository objects wired to a LocalColorThemeStorage taken from a Provider.
 * get() resolves the provider on each call and hands the storage to newInstance(), the single
 * place the repository constructor is called.
 */
package com.rallenix.client.data.repository;

import com.rallenix.client.data.storage.LocalColorThemeStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColorThemeRepository_Factory implements Factory<ColorThemeRepository> {
  private final Provider<LocalColorThemeStorage> localColorThemeStorageProvider;

  public ColorThemeRepository_Factory(
      Provider<LocalColorThemeStorage> localColorThemeStorageProvider) {
    this.localColorThemeStorageProvider = localColorThemeStorageProvider;
  }

  @Override
  public ColorThemeRepository get() {
    // The storage is fetched now, not when the factory was constructed, so each get() uses
    // whatever the provider returns at that moment.
    return newInstance(localColorThemeStorageProvider.get());
  }

  public static ColorThemeRepository_Factory create(
      Provider<LocalColorThemeStorage> localColorThemeStorageProvider) {
    return new ColorThemeRepository_Factory(localColorThemeStorageProvider);
  }

  public static ColorThemeRepository newInstance(
      LocalColorThemeStorage localColorThemeStorage) {
    return new ColorThemeRepository(localColorThemeStorage);
  }
}
