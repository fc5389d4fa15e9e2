/*
 * Clears the repository's delayer; no suggestions are requested and nothing is returned.
 */
package taxi

suspend fun placeSuggestionsRetrySuspend(repository: TaxiRepository) {
  repository.delayer.clear()
}
