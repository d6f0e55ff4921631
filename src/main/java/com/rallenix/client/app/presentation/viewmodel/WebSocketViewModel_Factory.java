/*
 * Creates WebSocketViewModel instances for Dagger by passing an AppConfig from the stored provider
 * to the view model's constructor. Nothing is assigned after construction, unlike the
 * field-injected view models alongside it.
 */
package com.rallenix.client.app.presentation.viewmodel;

import com.rallenix.client.domain.utils.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebSocketViewModel_Factory implements Factory<WebSocketViewModel> {
  private final Provider<AppConfig> appConfigProvider;

  public WebSocketViewModel_Factory(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public WebSocketViewModel get() {
    // Fetches the AppConfig on every get call, so each new view model receives whatever the
    // provider yields at that moment.
    return newInstance(appConfigProvider.get());
  }

  public static WebSocketViewModel_Factory create(Provider<AppConfig> appConfigProvider) {
    return new WebSocketViewModel_Factory(appConfigProvider);
  }

  public static WebSocketViewModel newInstance(AppConfig appConfig) {
    return new WebSocketViewModel(appConfig);
  }
}
