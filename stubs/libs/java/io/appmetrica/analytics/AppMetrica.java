// Stand-in for the AppMetrica analytics library, for local builds and tests: keeps the activation settings and
// the reported events in memory, in order, for tests to read; nothing is sent.
package io.appmetrica.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppMetrica {
  private static final List<Event> EVENTS = new ArrayList<>();
  private static volatile AppMetricaConfig config;

  private AppMetrica() {
  }

  public static void activate(Context context, AppMetricaConfig config) {
    AppMetrica.config = config;
  }

  public static void reportEvent(String eventName, Map<String, Object> attributes) {
    synchronized (EVENTS) {
      EVENTS.add(new Event(eventName, attributes == null ? Map.of() : new LinkedHashMap<>(attributes)));
    }
  }

  /** The settings of the last activate call, or null. */
  public static AppMetricaConfig getConfig() {
    return config;
  }

  /** The events reported so far, oldest first. */
  public static List<Event> getReportedEvents() {
    synchronized (EVENTS) {
      return new ArrayList<>(EVENTS);
    }
  }

  public record Event(String name, Map<String, Object> attributes) {
  }
}
