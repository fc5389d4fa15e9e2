/*
 * Calls clear on the repository's tokenRefresher; no other work happens here.
 */
package app.vehicle

internal suspend fun ReserveVehicleFailureLambda(
    repository: VehicleRepository
) {
    repository.tokenRefresher.clear()
}
