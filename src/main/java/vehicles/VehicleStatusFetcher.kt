/*
 * A suspend function object that makes one ending-ride status request per call, with the values
 * fixed at construction.
 */
package vehicles

import app.vehicle.VehicleRepository
import tormevan.app.data.vehicle.VehicleStatusEndingRideResponse

/** Asks the backend whether the ride on [vehicleId] can end here, from the rider's position. */
class VehicleStatusFetcher(
    private val repository: VehicleRepository,
    private val vehicleId: Int,
    private val longitude: Double?,
    private val latitude: Double?,
) : suspend () -> VehicleStatusEndingRideResponse {
    /**
     * Null coordinates are passed to the API as they are.
     */
    override suspend fun invoke(): VehicleStatusEndingRideResponse =
        repository.api.getVehicleStatusEndingRide(vehicleId, longitude, latitude)
}
