/*
 * Passes the intent id to api.confirmPaymentIntent as the paymentIntentId argument and returns its
 * result.
 */
package app.payment2

suspend fun PaymentRepository.stripeChargeHandledIntent(intentId: String) =
    api.confirmPaymentIntent(paymentIntentId = intentId)
