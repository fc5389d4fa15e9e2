/*
 * Calling an instance suspends while the card model's vehicle repository continues the ride for
 * vehicleId.
 */
package app.sharing.coroutines

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

class ContinueRideCoroutine(
    private val model: VehicleCardViewModel,
    private val vehicleId: Int,
) {
    suspend operator fun invoke() = model.vehicleRepository.continueRide(vehicleId)
}
