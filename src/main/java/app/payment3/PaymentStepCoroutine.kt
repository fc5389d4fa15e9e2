package app.payment3

private suspend fun paymentStepCoroutine(pr: CustomPaymentRepository) {
  // Clears the repository's cache cleaner before the payment step.
  pr.cacheCleaner.clear()
}
