// Stand-in for the Google Pay wallet library (play-services-wallet), for local builds and tests: a payment data
// request, kept as its JSON.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
  private final String json;

  private PaymentDataRequest(String json) {
    this.json = json;
  }

  public static PaymentDataRequest fromJson(String json) {
    return new PaymentDataRequest(json);
  }
}
