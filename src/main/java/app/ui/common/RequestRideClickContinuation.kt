package app.ui.common

import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.taxi.RequestTaxiRide
import app.ui.schedule.TaxiCalendarResult
import taxi.RequestRideErrorMapper
import taxi.RequestRideRetrySuspend
import taxi.RequestRideSuspend

/** Requests a ride with the optional scheduled date and time and waits for the first result of the request. */
suspend fun RequestTaxiRide.requestRideClick(
    sourceAddress: String,
    selectedMode: TaxiCalendarResult?,
    note: String
): Any? {
    // Date and time are null when no mode was selected; the final argument is always null.
    val suspend = RequestRideSuspend(
        taxiRepository,
        sourceAddress,
        selectedMode?.date?.value,
        selectedMode?.time?.value,
        note,
        null
    )
    val mapError = RequestRideErrorMapper(taxiRepository)
    val suspend2 = RequestRideRetrySuspend(taxiRepository, null)
    // Suspends until the fetcher's flow emits, and returns only that first value without
    // collecting later emissions.
    return CachedFetcher(
        suspend,
        taxiRepository.dispatcher,
        mapError,
        suspend2
    ).flow.first()
}
