package app.rental.ui

import kotlinx.coroutines.flow.first
import app.fetch.CachedFetcher
import app.rent.repository.AvailableCarsFetchBlock
import app.rent.repository.AvailableCarsStepBlock
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * Fetches the list of available vehicles for the given zones and dates using
 * the repository's cached-fetcher pipeline, and returns the first value.
 */
suspend fun RentalHomeViewModel.showAvailableCars(
    rentalZones: RentalZones,
    selectedDates: RentalDates,
) = (
    CachedFetcher(
        fetcher = AvailableCarsFetchBlock(
            vehicleRepository = vehicleRepository,
            startZoneId = rentalZones.startZoneId,
            endZoneId = rentalZones.endZoneId,
            startDate = selectedDates.startDate,
            endDate = selectedDates.endDate,
        ),
        dispatcher = vehicleRepository.dispatcher,
        onUnauthorized = AvailableCarsStepBlock(vehicleRepository),
    ).flow
).first()
