package app.rental.ui

import kotlinx.coroutines.flow.first
import app.fetch.CachedFetcher
import app.rent.repository.ModelDetailsFetchBlock
import app.rent.repository.ModelDetailsStepBlock
import tormevan.app.data.rent.ModelDetailsBody
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * Fetches the model details for the given zones, dates, vehicle type, selected addons
 * and selected package using a cached-fetcher pipeline, and returns the first value.
 */
suspend fun RentalHomeViewModel.getModelDetails(
    rentalZones: RentalZones,
    selectedDates: RentalDates,
    vehicleTypeId: Int,
) = selectedPackageId.let { packageId ->
    (
        CachedFetcher(
            ModelDetailsFetchBlock(
                repository = vehicleRepository,
                bodyProvider = {
                    ModelDetailsBody(
                        pickupLocation = rentalZones.startZoneId!!,
                        returnLocation = rentalZones.endZoneId!!,
                        pickupDate = selectedDates.startDate,
                        returnDate = selectedDates.endDate,
                        modelId = vehicleTypeId,
                        addons = availableAddons.value.toList(),
                        pricingPackageId = packageId.takeIf { it > 0 }
                    )
                }
            )::invoke,
            vehicleRepository.dispatcher,
            onUnauthorized = ModelDetailsStepBlock(vehicleRepository)::invoke,
        ).flow
    ).first()
}
