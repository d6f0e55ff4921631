// Stand-in for the Google Pay wallet library (play-services-wallet), for local builds and tests: the payment
// data of a finished payment sheet (only ever made for a test; see PaymentsClient), carried in a result Intent.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
  private static final String EXTRA_TOKEN = "com.google.android.gms.wallet.PaymentData.token";
  private final PaymentMethodToken paymentMethodToken;

  PaymentData(String token) {
    paymentMethodToken = new PaymentMethodToken(token);
  }

  public static PaymentData getFromIntent(Intent data) {
    String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
    return token == null ? null : new PaymentData(token);
  }

  public void putIntoIntent(Intent data) {
    data.putExtra(EXTRA_TOKEN, paymentMethodToken.getToken());
  }

  public PaymentMethodToken getPaymentMethodToken() {
    return paymentMethodToken;
  }

  public static final class PaymentMethodToken {
    private final String token;

    PaymentMethodToken(String token) {
      this.token = token;
    }

    public String getToken() {
      return token;
    }
  }
}
