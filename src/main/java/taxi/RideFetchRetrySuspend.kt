/*
 * Clears the repository's delayer; no ride is fetched and nothing is returned.
 */
package taxi

suspend fun rideFetchRetrySuspend(repository: TaxiRepository) {
  repository.delayer.clear()
}
