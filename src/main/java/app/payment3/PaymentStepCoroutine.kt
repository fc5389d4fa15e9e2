/*
 * Runs one payment step by calling clear on the repository's cacheCleaner.
 */
package app.payment3

internal suspend fun paymentStepCoroutine(pr: PaymentUrlRepository) {
  pr.cacheCleaner.clear()
}
