/*
 * Passes the given ride ids unchanged to the api and returns its result.
 */
package app.vehicle

internal suspend fun RideFetchLambda(
    repository: VehicleRepository,
    rideIds: List<Int>
): Any? {
    val api = repository.api

    return api.fetchRides(rideIds)
}
