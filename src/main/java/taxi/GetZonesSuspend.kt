/*
 * Fetches zones straight from the repository's API and returns whatever zones() yields.
 */
package taxi

suspend fun getZonesSuspend(repository: TaxiRepository) = repository.api.zones()
