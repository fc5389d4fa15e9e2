/*
 * Clears the repository's delayer and returns Unit without any API call.
 */
package taxi

suspend fun getZonesRetrySuspend(repository: TaxiRepository) {
  repository.delayer.clear()
}
