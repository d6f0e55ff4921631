// Stand-in for the Firebase Analytics library, for local builds and tests: keeps the logged events in memory,
// in order, for tests to read; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
  private static final List<Event> EVENTS = new ArrayList<>();

  private FirebaseAnalytics() {
  }

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  public void logEvent(String name, Bundle params) {
    synchronized (EVENTS) {
      EVENTS.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
    }
  }

  /** The events logged so far, oldest first. */
  public static List<Event> getLoggedEvents() {
    synchronized (EVENTS) {
      return new ArrayList<>(EVENTS);
    }
  }

  public record Event(String name, Bundle params) {
  }
}
