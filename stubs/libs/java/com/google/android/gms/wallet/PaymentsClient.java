// Stand-in for the Google Pay wallet library (play-services-wallet), for local builds and tests: the payments
// client is never ready to pay and gives no payment data, unless a test has called setReadyToPayForTests.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
  private static volatile String testPaymentToken;

  PaymentsClient() {
  }

  /**
   * Test-only: a non-null token makes every client ready to pay, and loadPaymentData then answers a
   * PaymentData carrying that token; null (the default) makes it never ready again.
   */
  public static void setReadyToPayForTests(String paymentToken) {
    testPaymentToken = paymentToken;
  }

  public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
    return Tasks.forResult(testPaymentToken != null);
  }

  public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
    String token = testPaymentToken;
    if (token == null) {
      return Tasks.forException(
          new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
    }
    return Tasks.forResult(new PaymentData(token));
  }
}
