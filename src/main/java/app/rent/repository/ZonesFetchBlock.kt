/*
 * Fetches rent zones from the repository's API with the "RENTAL" argument, returning the response.
 */
package app.rent.repository

internal class ZonesFetchBlock(
    private val repository: RentRepository
) {

    suspend operator fun invoke() = repository.api.getRentZones("RENTAL")
}
