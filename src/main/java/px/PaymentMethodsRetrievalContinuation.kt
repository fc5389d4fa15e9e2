/*
 * Adapts Stripe's retrieval listener to a suspended coroutine: whichever callback fires resumes it
 * with a list, never with an exception.
 */
package px

import com.stripe.android.CustomerSession
import com.stripe.android.core.StripeError
import com.stripe.android.model.PaymentMethod
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Hands the payment methods that Stripe keeps for the customer to [continuation]; when Stripe
 * can't be asked, the customer counts as having none.
 */
class PaymentMethodsRetrievalContinuation(
    private val continuation: Continuation<List<*>>,
) : CustomerSession.PaymentMethodsRetrievalListener {
    override fun onPaymentMethodsRetrieved(paymentMethods: List<PaymentMethod>) {
        continuation.resume(paymentMethods)
    }

    override fun onError(errorCode: Int, errorMessage: String, stripeError: StripeError?) {
        // Only the code and message are logged, not the StripeError.
        timber.log.Timber.e("Stripe payment methods: $errorCode $errorMessage")
        // The caller cannot tell a failure from a customer with no saved methods.
        continuation.resume(emptyList<PaymentMethod>())
    }
}
