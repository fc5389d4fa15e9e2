package app.rental.ui

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * Pauses (locks) the vehicle identified by [vehicleId].
 */
suspend fun RentalHomeViewModel.lockVehicle(vehicleId: Int) {
    // Locking maps to pausing the ride on the repository side.
    zoneRepository.pauseRide(vehicleId)
}
