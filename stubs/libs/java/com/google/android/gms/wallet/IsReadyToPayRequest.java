// Stand-in for the Google Pay wallet library (play-services-wallet), for local builds and tests: a ready-to-pay
// request, kept as its JSON.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
  private final String json;

  private IsReadyToPayRequest(String json) {
    this.json = json;
  }

  public static IsReadyToPayRequest fromJson(String json) {
    return new IsReadyToPayRequest(json);
  }
}
