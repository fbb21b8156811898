package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Pay's AutoResolveHelper: when the task completes, its outcome goes back to
 * the activity's onActivityResult under requestCode (RESULT_ERROR with the failure status), through
 * the activity's pending result (which a Robolectric activity does not provide).
 */
public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(new OnCompleteListener<TResult>() {
            @Override
            public void onComplete(Task<TResult> done) {
                Intent data = new Intent();
                int resultCode = Activity.RESULT_OK;
                if (done.isSuccessful() && done.getResult() instanceof PaymentData) {
                    data.putExtra(PaymentData.EXTRA_TOKEN, ((PaymentData) done.getResult()).getPaymentMethodToken().getToken());
                } else if (!done.isSuccessful()) {
                    // Every failure, resolvable or not, comes back at once as RESULT_ERROR; the
                    // real helper first launches a resolvable failure's resolution and reports
                    // that outcome.
                    Exception e = done.getException();
                    data.putExtra(EXTRA_STATUS, e instanceof ApiException
                            ? new Status(((ApiException) e).getStatusCode(), e.getMessage())
                            : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(e)));
                    resultCode = RESULT_ERROR;
                }
                PendingIntent result = activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT);
                try {
                    if (result != null) result.send(resultCode);
                } catch (PendingIntent.CanceledException ignored) {
                }
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }
}
