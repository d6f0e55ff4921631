// Stand-in for the Google Pay wallet library (play-services-wallet), for local builds and tests: makes the
// stand-in payments client.
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {
  private Wallet() {
  }

  public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
    return new PaymentsClient();
  }

  public static final class WalletOptions {
    private WalletOptions() {
    }

    /** The environment makes no difference to the stand-in. */
    public static final class Builder {
      public Builder setEnvironment(int environment) {
        return this;
      }

      public WalletOptions build() {
        return new WalletOptions();
      }
    }
  }
}
