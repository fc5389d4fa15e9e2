package app.rental.ui

import android.location.Location
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * Requests the vehicle status for the current rental's vehicle with the given [phoneNumber]
 * and the coordinates of [location] (longitude / latitude are null when there is no location).
 */
suspend fun RentalHomeViewModel.startRentalAtLocation(
    location: Location?,
    phoneNumber: String,
) = zoneRepository.getVehicleStatus(
    scooterId = currentRental.value!!.vehicleId,
    scooterCode = null,
    userLongitude = location?.longitude,
    userLatitude = location?.latitude,
    appLanguageCode = phoneNumber,
)
