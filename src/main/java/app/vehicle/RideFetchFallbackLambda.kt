/*
 * Calls clear on the repository's tokenRefresher and does nothing else.
 */
package app.vehicle

internal suspend fun RideFetchFallbackLambda(
    repository: VehicleRepository
) {
    repository.tokenRefresher.clear()
}
