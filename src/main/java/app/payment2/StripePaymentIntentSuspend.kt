/*
 * Hands amount then targetId, in that order, to api.createPaymentIntent and returns its result.
 */
package app.payment2

suspend fun PaymentRepository.stripePaymentIntent(amount: Long, targetId: String) =
    api.createPaymentIntent(amount, targetId)
