/*
 * Delegates entirely to the repository's cacheCleaner.clear(), with its return type inferred from
 * it.
 */
package app.payment2

suspend fun PaymentRepository.stripeChargeHandledIntentAwait() = cacheCleaner.clear()
