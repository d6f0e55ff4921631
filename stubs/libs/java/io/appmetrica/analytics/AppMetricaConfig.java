// Stand-in for the AppMetrica analytics library, for local builds and tests: the activation settings.
package io.appmetrica.analytics;

public final class AppMetricaConfig {
  public final String apiKey;
  public final boolean logs;

  private AppMetricaConfig(String apiKey, boolean logs) {
    this.apiKey = apiKey;
    this.logs = logs;
  }

  public static Builder newConfigBuilder(String apiKey) {
    return new Builder(apiKey);
  }

  /**
   * Only the key and the logs switch are kept here; AppMetrica's builder has many more settings.
   */
  public static final class Builder {
    private final String apiKey;
    private boolean logs;

    private Builder(String apiKey) {
      this.apiKey = apiKey;
    }

    public Builder withLogs() {
      logs = true;
      return this;
    }

    public AppMetricaConfig build() {
      return new AppMetricaConfig(apiKey, logs);
    }
  }
}
