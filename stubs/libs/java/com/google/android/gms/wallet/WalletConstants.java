// Stand-in for the Google Pay wallet library (play-services-wallet), for local builds and tests: its environments.
package com.google.android.gms.wallet;

public final class WalletConstants {
  public static final int ENVIRONMENT_PRODUCTION = 1;
  public static final int ENVIRONMENT_TEST = 3;

  private WalletConstants() {
  }
}
