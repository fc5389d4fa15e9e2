/*
 * Clears the repository's delayer only; no geocoding call happens and Unit is returned.
 */
package taxi

suspend fun reverseGeocodeRetrySuspend(repository: TaxiRepository) {
  repository.delayer.clear()
}
