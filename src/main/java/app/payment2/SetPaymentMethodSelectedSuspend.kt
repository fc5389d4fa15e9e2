/*
 * Suspends on the repository's cacheCleaner.clear() and returns whatever that call returns.
 */
package app.payment2

suspend fun PaymentRepository.setPaymentMethodSelected() = cacheCleaner.clear()
