package com.google.android.play.core.client;

/** Android resource identifier for Play Core. */
public final class R {
  private R() {}

  public static final class style {
    private style() {}

    public static int Theme_PlayCore_Transparent = 2131755671;
  }
}
