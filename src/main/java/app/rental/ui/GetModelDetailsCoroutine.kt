package app.rental.ui

import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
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
) = getSelectedPackageId2().let { packageId ->
    b_2.v(
        CachedFetcher(
            fetchBlock = ModelDetailsFetchBlock(
                vehicleRepository = vehicleRepository,
                bodyProvider = {
                    ModelDetailsBody(
                        startZoneId = rentalZones.startZoneId,
                        endZoneId = rentalZones.endZoneId,
                        startDate = selectedDates.startDate,
                        endDate = selectedDates.endDate,
                        vehicleTypeId = vehicleTypeId,
                        addons = selectedAddonIdsState.value.toList(),
                        packageId = packageId.takeIf { it > 0 }
                    )
                }
            ),
            cachedDataRefreshBlock = vehicleRepository.cacheRefreshBlock,
            refreshBlock = ModelDetailsStepBlock(vehicleRepository),
        ).flow
    )
}
