/*
 * Suspends while the vehicle repository pauses the ride with the given id.
 */
package app.sharing.coroutines

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

suspend fun pauseRide(
    vm: VehicleCardViewModel,
    rideId: Int
) {
    vm.vehicleRepository.pauseRide(rideId)
}
