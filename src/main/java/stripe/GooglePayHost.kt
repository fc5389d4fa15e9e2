/*
 * Remembers a Stripe Google Pay launcher for the production environment, along with a readiness
 * flag. It hands back a lambda that either presents Google Pay or reports no payment method.
 */
package stripe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.stripe2.GooglePayResultCallback
import app.stripe2.GooglePayResultListener
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.googlepaylauncher.rememberGooglePayPaymentMethodLauncher
import com.stripe.android.model.PaymentMethod
import timber.log.Timber

/**
 * Google Pay through Stripe (GooglePayPaymentMethodLauncher) for a payment screen: returns the
 * action that presents Google Pay for an amount (cents) in [currencyCode]; the payment method
 * Google Pay gives goes to [onPaymentMethod]. Google Pay is offered only once its ready check
 * said yes (GooglePayResultCallback keeps that); before, the action pays nothing.
 */
@Composable
fun GooglePayHost(
    currencyCode: String,
    merchantName: String,
    countryCode: String,
    onPaymentMethod: (PaymentMethod?) -> Unit,
): (Long) -> Unit {
    val ready = remember { mutableStateOf(false) }
    // Config takes the environment, country code and merchant name in that order; the ready answer
    // is also logged.
    val launcher = rememberGooglePayPaymentMethodLauncher(
        GooglePayPaymentMethodLauncher.Config(GooglePayEnvironment.Production, countryCode, merchantName),
        GooglePayResultCallback({ isReady: Boolean -> Timber.i("Google Pay ready: $isReady"); Unit }, ready),
        GooglePayResultListener(onPaymentMethod),
    )
    // The lambda reads ready.value when called, not when built, so a ready answer that arrives
    // after composition counts for later calls. Until then, each call reports null at once.
    return { amount ->
        if (ready.value) launcher.present(currencyCode, amount) else onPaymentMethod(null)
    }
}
