/*
 * Forwards a vehicle reservation request with its position to the repository's api and returns the
 * untyped result.
 */
package app.vehicle

internal suspend fun ReserveVehicleLambda(
    repository: VehicleRepository,
    vehicleId: Int?,
    latitude: Double?,
    longitude: Double?
): Any? {
    val api = repository.api

    // Null arguments are passed through unchecked.
    return api.reserveVehicle(
        vehicleId = vehicleId,
        latitude = latitude,
        longitude = longitude
    )
}
