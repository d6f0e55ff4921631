// Stand-in for the Google Pay wallet library (play-services-wallet), for local builds and tests: hands the
// outcome of a payment task back to the activity's onActivityResult (RESULT_OK with the payment data, or
// RESULT_ERROR with the status).
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import java.lang.reflect.Method;

public final class AutoResolveHelper {
  public static final int RESULT_ERROR = 1;
  private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

  private AutoResolveHelper() {
  }

  public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
    task.addOnCompleteListener(activity, done -> {
      Intent data = new Intent();
      int resultCode = Activity.RESULT_OK;
      if (done.isSuccessful()) {
        done.getResult().putIntoIntent(data);
      } else {
        Exception error = done.getException();
        data.putExtra(EXTRA_STATUS, error instanceof ApiException
            ? ((ApiException) error).getStatus() : new Status(CommonStatusCodes.INTERNAL_ERROR));
        resultCode = RESULT_ERROR;
      }
      try {
        PendingIntent result = activity.createPendingResult(requestCode, data,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        if (result != null) {
          result.send(resultCode);
        } else {
          // A host without pending results (Robolectric): the activity is told directly.
          Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
          onActivityResult.setAccessible(true);
          onActivityResult.invoke(activity, requestCode, resultCode, data);
        }
      } catch (PendingIntent.CanceledException gone) {
        // The activity is gone; nobody waits for the result.
      } catch (ReflectiveOperationException error) {
        throw new IllegalStateException(error);
      }
    });
  }

  public static Status getStatusFromIntent(Intent data) {
    return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
  }
}
