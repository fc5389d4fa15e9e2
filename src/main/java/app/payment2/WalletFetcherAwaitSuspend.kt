/*
 * Suspends on the repository's cacheCleaner.clear() alone and returns that call's result.
 */
package app.payment2

suspend fun PaymentRepository.walletFetcherAwait() = cacheCleaner.clear()
