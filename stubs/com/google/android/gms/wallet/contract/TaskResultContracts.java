/*
 * Stand-in for play-services-wallet's TaskResultContracts (not served here): GetPaymentDataResult
 * turns a loadPaymentData task into a result; a task that failed (no Google Pay sheet here) gives
 * its failure status and no payment data.
 */
package com.google.android.gms.wallet.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;

public final class TaskResultContracts {
    private TaskResultContracts() {
    }

    public static final class GetPaymentDataResult extends ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>> {
        private Task<PaymentData> task;

        public GetPaymentDataResult() {
        }

        /**
         * Returns an empty intent that opens nothing, whereas the library's contract builds an
         * intent that shows the Google Pay sheet for the task.
         */
        @Override
        public Intent createIntent(Context context, Task<PaymentData> input) {
            task = input;
            return new Intent();
        }

        @Override
        public SynchronousResult<ApiTaskResult<PaymentData>> getSynchronousResult(Context context, Task<PaymentData> input) {
            if (!input.isComplete()) return null;
            task = input;
            return new SynchronousResult<>(result(Activity.RESULT_CANCELED));
        }

        /**
         * Ignores the result code and intent and answers from the stored task, whereas the library
         * reads the payment data from the returned intent.
         */
        @Override
        public ApiTaskResult<PaymentData> parseResult(int resultCode, Intent intent) {
            return result(resultCode);
        }

        private ApiTaskResult<PaymentData> result(int resultCode) {
            if (task != null && task.isComplete() && task.isSuccessful()) {
                return new ApiTaskResult<>(task.getResult(), Status.RESULT_SUCCESS);
            }
            Exception error = task == null ? null : task.getException();
            Status status = error instanceof ApiException ? ((ApiException) error).getStatus() : new Status(CommonStatusCodes.CANCELED);
            return new ApiTaskResult<>(null, status);
        }
    }
}
