/*
 * Passes the payment id and amount unchanged to api.chargeStripePaymentMethod and returns its
 * result.
 */
package app.payment2

suspend fun PaymentRepository.stripeCharge(paymentId: String, amount: Long) =
    api.chargeStripePaymentMethod(paymentId, amount)
