/*
 * Wraps one backend call as a suspend function value so the payment flow can run it later. Each
 * invoke confirms the same chargeId again.
 */
package app.stripe2

import tormevan.app.data.payment.ConfirmPaymentIntentResponse

/** The request step after a Stripe payment completed: confirm the payment intent [chargeId] with the backend. */
class StripeChargeRequestContinuation(
    private val manager: StripeManager,
    private val chargeId: String,
) : suspend () -> ConfirmPaymentIntentResponse {
    override suspend fun invoke(): ConfirmPaymentIntentResponse = manager.chargeHandledIntent(chargeId)
}
