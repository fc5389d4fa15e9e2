package app.stripe2

import tormevan.app.data.payment.ConfirmPaymentIntentResponse

/**
 * The success step after the backend confirmed a payment intent: one that still needs the
 * user's action hands its client secret on ([onClientSecret]); one that does not is done
 * ([onCanceled] closes the payment flow).
 */
class StripeChargeResultContinuation(
    private val manager: StripeManager?,
    private val onCanceled: () -> Unit,
    private val onClientSecret: (String?) -> Unit,
) : suspend (ConfirmPaymentIntentResponse) -> Unit {
    override suspend fun invoke(response: ConfirmPaymentIntentResponse) {
        if (response.requiresAction == true) {
            onClientSecret(response.secret)
        } else {
            onCanceled()
        }
    }
}
