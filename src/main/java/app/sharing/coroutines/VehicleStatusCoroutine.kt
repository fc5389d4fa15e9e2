/*
 * A suspending call that asks the view model's vehicle repository for one vehicle's status and
 * returns the response. It sends the vehicle id, the optional location's coordinates and the
 * token.
 */
package app.sharing.coroutines

import android.location.Location
import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

class VehicleStatusCoroutine(
    private val viewModel: SharingHomeViewModel,
    private val vehicleId: String,
    private val location: Location?,
    private val token: String?,
) : suspend () -> VehicleStatusResponse {
    override suspend operator fun invoke() =
        viewModel.vehicleRepository.getVehicleStatus(
            0,
            vehicleId,
            location?.longitude,
            location?.latitude,
            token,
        )
}
