package app.rental.ui

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * Continues (un-locks) the ride for the vehicle identified by [vehicleId].
 */
suspend fun RentalHomeViewModel.unlockVehicle(vehicleId: Int) =
    zoneRepository.continueRide(vehicleId)
