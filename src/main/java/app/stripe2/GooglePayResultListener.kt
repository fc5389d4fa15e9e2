/*
 * Adapts the Google Pay launcher's result callback to a plain function. Only a completed result
 * reaches the callback, with its payment method.
 */
package app.stripe2

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.PaymentMethod

class GooglePayResultListener(
    private val callback: (PaymentMethod?) -> Unit
) : GooglePayPaymentMethodLauncher.ResultCallback {
    override fun onResult(result: GooglePayPaymentMethodLauncher.Result) {
        when (result) {
            is GooglePayPaymentMethodLauncher.Result.Completed -> callback(result.paymentMethod)
            is GooglePayPaymentMethodLauncher.Result.Failed -> {}
            // Canceled is matched by equality, not with is, because it is a singleton object.
            GooglePayPaymentMethodLauncher.Result.Canceled -> {}
        }
    }
}
