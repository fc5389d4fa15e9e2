/*
 * Sends the backend's confirmation to one of two callbacks, chosen by requiresAction and secret.
 */
package app.stripe2

import tormevan.app.data.payment.ConfirmPaymentIntentResponse

/**
 * The success step after the backend confirmed a payment intent: one that still needs the
 * user's action hands its client secret on ([onClientSecret]); one that does not is paid
 * ([onClientSecret] with null, as a completed launch without a secret reports it); one that needs
 * an action but brings no secret closes the payment flow ([onCanceled]).
 */
class StripeChargeResultContinuation(
    private val manager: StripeManager?,
    private val onCanceled: () -> Unit,
    private val onClientSecret: (String?) -> Unit,
) : suspend (ConfirmPaymentIntentResponse) -> Unit {
    override suspend fun invoke(response: ConfirmPaymentIntentResponse) {
        // A null requiresAction counts as no action needed, so it is reported as paid.
        if (response.requiresAction != true) {
            onClientSecret(null)
        } else if (response.secret != null) {
            onClientSecret(response.secret)
        } else {
            // Only reached when an action is required but no secret came back.
            onCanceled()
        }
    }
}
