/*
 * Clears the repository's delayer; no ride request is made and nothing returned.
 */
package taxi

suspend fun requestRideRetrySuspend(repository: TaxiRepository) {
  repository.delayer.clear()
}
