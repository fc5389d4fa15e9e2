/*
 * Only clears the repository's delayer; no status is fetched or returned.
 */
package taxi

suspend fun getStatusSuspend(repository: TaxiRepository) {
  repository.delayer.clear()
}
