/*
 * Stand-in for Google Play services' PaymentsClient (play-services-wallet, not served here):
 * isReadyToPay answers false (no Google Pay host) unless a test's own call set it ready;
 * loadPaymentData never gives payment data (the Google Pay sheet is not there to pay).
 */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static volatile boolean readyForTest = false;

    /** A test's own call: Google Pay counts as set up on the device (default: not). */
    public static void setReadyForTest(boolean ready) {
        readyForTest = ready;
    }

    final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /**
     * The request is ignored here, and the answer is a static flag shared by all clients; the real
     * client bases its answer on the request's payment methods.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyForTest);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "No Google Pay sheet on this device")));
    }
}
