/*
 * Connects a StripeManager's event stream to Stripe's Android UI for one composition. It
 * initializes Stripe once per publishable key and remembers three launchers: the card chooser
 * activity, the payment launcher and the Google Pay lambda. An effect then collects eventFlow and
 * dispatches each event to one of them, and results come back through the caller's callbacks.
 * clientSecret is shared: the event handlers set it before launching, and the payment result
 * callback reads it.
 */
package stripe

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.stripe2.StripeManager
import app.stripe2.StripePaymentResultCallback
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.PaymentMethod
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.view.ActivityStarter
import com.stripe.android.view.PaymentMethodsActivity
import com.stripe.android.view.PaymentMethodsActivityStarter

/**
 * The Stripe host of a payment screen (the wallet): it sets Stripe up with the wallet's
 * publishable key and the customer session (ephemeral keys from the backend through the
 * manager's [app.stripe.StripeApi]), collects [stripeConfig]'s events and launches each one's
 * flow:
 * - LaunchPaymentMethodActivity: Stripe's card chooser (PaymentMethodsActivity); the chosen card
 *   goes to [onStripePaymentMethod], Google Pay chosen there to [onStripeUseGooglePay], no choice
 *   to [onStripePaymentResultCancel];
 * - RequiresAction / ConfirmPaymentIntent: Stripe's payment launcher (3-D Secure, iDEAL,
 *   Bancontact); its result goes through [StripePaymentResultCallback], which confirms a
 *   completed payment with the backend;
 * - LaunchGooglePay: Google Pay through Stripe ([GooglePayHost]);
 * - Dismissed: [onStripePaymentResultCancel].
 * [stripeModelTitle], [stripeMerchantId] and [stripeCountryCode] are the wallet's currency,
 * merchant name and country, which Google Pay shows.
 */
@Composable
fun QStripeView(
    stripeConfig: StripeManager,
    stripePublicKey: String?,
    stripeModelTitle: String,
    stripeMerchantId: String,
    stripeCountryCode: String,
    onStripePaymentMethod: (String) -> Unit,
    onStripeUseGooglePay: () -> Unit,
    onStripePaymentResultSuccess: () -> Unit,
    onStripePaymentResultError: () -> Unit,
    onStripePaymentResultCancel: () -> Unit,
) {
    val context = LocalContext.current
    // A null key becomes empty and, being blank, skips the Stripe set-up below.
    val publishableKey = stripePublicKey.orEmpty()
    // Runs the set-up once per distinct key instead of on every recomposition.
    remember(publishableKey) {
        if (publishableKey.isNotBlank()) {
            PaymentConfiguration.init(context.applicationContext, publishableKey)
            CustomerSession.initCustomerSession(context.applicationContext, stripeConfig.events)
        }
    }

    // Missing result data leaves chosen null and counts as a cancel. useGooglePay is tested first,
    // so it wins even when a card id is present.
    val paymentMethods = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val chosen = result.data?.let { PaymentMethodsActivityStarter.Result.fromIntent(it) }
        val id = chosen?.paymentMethod?.id
        when {
            chosen?.useGooglePay == true -> onStripeUseGooglePay()
            id != null -> onStripePaymentMethod(id)
            else -> onStripePaymentResultCancel()
        }
    }

    // The client secret of the payment in progress; the result callback reads it on completion.
    val clientSecret = remember { mutableStateOf("") }
    // The callback below is built before the launcher exists, so it reaches the launcher through
    // this one-slot array, which is filled after rememberLauncher returns. While the slot is
    // empty, the ?. call does nothing.
    val holder = remember { arrayOfNulls<PaymentLauncher>(1) }
    val paymentLauncher = PaymentLauncher.rememberLauncher(
        publishableKey,
        null,
        StripePaymentResultCallback(
            stripeConfig,
            { secret: String? ->
                if (secret == null) {
                    onStripePaymentResultSuccess()
                } else {
                    clientSecret.value = secret
                    holder[0]?.handleNextActionForPaymentIntent(secret)
                }
                Unit
            },
            onStripePaymentResultCancel,
            onStripePaymentResultError,
            clientSecret,
        ),
    )
    // Reassigned on each recomposition, so the slot always holds the launcher from the latest one.
    holder[0] = paymentLauncher

    // A null payment method from Google Pay, or one without an id, is reported as a cancel.
    val googlePay = GooglePayHost(
        currencyCode = stripeModelTitle,
        merchantName = stripeMerchantId,
        countryCode = stripeCountryCode,
        onPaymentMethod = { method: PaymentMethod? -> method?.id?.let(onStripePaymentMethod) ?: onStripePaymentResultCancel() },
    )

    // Keyed on the manager: a new instance restarts the collection, and leaving the composition
    // stops it.
    LaunchedEffect(stripeConfig) {
        stripeConfig.eventFlow.collect { event ->
            when (event) {
                is StripeManager.PaymentEvent.LaunchPaymentMethodActivity -> {
                    // Only cards are listed; whether saved cards can be deleted comes from the
                    // event.
                    val args = PaymentMethodsActivityStarter.Args.Builder()
                        .setCanDeletePaymentMethods(event.canDeletePaymentMethods)
                        .setPaymentMethodTypes(listOf(PaymentMethod.Type.Card))
                        .build()
                    paymentMethods.launch(
                        Intent(context, PaymentMethodsActivity::class.java).putExtra(ActivityStarter.Args.EXTRA, args)
                    )
                }
                is StripeManager.PaymentEvent.RequiresAction -> {
                    // The secret is stored before the launcher runs, so the result callback reads
                    // this payment's secret.
                    clientSecret.value = event.clientSecret
                    paymentLauncher.handleNextActionForPaymentIntent(event.clientSecret)
                }
                is StripeManager.PaymentEvent.ConfirmPaymentIntent -> {
                    // Same order as above, with the secret taken from the confirm params.
                    clientSecret.value = event.params.clientSecret
                    paymentLauncher.confirm(event.params)
                }
                is StripeManager.PaymentEvent.LaunchGooglePay -> googlePay(event.amount)
                StripeManager.PaymentEvent.Dismissed -> onStripePaymentResultCancel()
            }
        }
    }
}
