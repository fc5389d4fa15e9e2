/*
 * Takes no arguments and just runs cacheCleaner.clear() on the receiving repository.
 */
package app.payment2

suspend fun PaymentRepository.stripePaymentIntentAwait() = cacheCleaner.clear()
