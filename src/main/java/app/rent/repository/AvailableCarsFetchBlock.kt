package app.rent.repository

import tormevan.app.data.rent.AvailableCarsBody
import tormevan.app.data.rent.AvailableCarsResponse

/**
 * The available-cars request of the rental home (showAvailableCars): the cars free between the
 * two zones for the chosen dates. Both zones must be set; a missing one throws.
 */
class AvailableCarsFetchBlock(
    private val vehicleRepository: RentRepository,
    private val startZoneId: Int?,
    private val endZoneId: Int?,
    private val startDate: String,
    private val endDate: String,
) : suspend () -> AvailableCarsResponse {
    override suspend fun invoke(): AvailableCarsResponse =
        vehicleRepository.api.getAvailableCars(AvailableCarsBody(startZoneId!!, endZoneId!!, startDate, endDate))
}

/** A 401 on the available-cars request clears the session, as the repository's other calls do. */
class AvailableCarsStepBlock(private val vehicleRepository: RentRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        vehicleRepository.cacheCleaner.clear()
    }
}
