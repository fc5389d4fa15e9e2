/*
 * Only calls cacheCleaner.clear() on the receiving repository, returning that call's result.
 */
package app.payment2

suspend fun PaymentRepository.stripeChargeAwait() = cacheCleaner.clear()
