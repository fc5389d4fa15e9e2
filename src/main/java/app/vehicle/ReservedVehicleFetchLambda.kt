/*
 * Reads the user fleet id from the store and fetches the reserved vehicle with it.
 */
package app.vehicle

internal suspend fun ReservedVehicleFetchLambda(
    repository: VehicleRepository
): Any? {
    val api = repository.api
    // This is read fresh on each call, never cached.
    val reservationId = repository.store.getUserFleetId()

    return api.fetchReservedVehicle(reservationId)
}
