package app.ui.common

import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.taxi.RequestTaxiRide
import app.ui.schedule.TaxiCalendarResult
import taxi.RequestRideErrorMapper
import taxi.requestRideRetrySuspend
import taxi.requestRideSuspend
import taxi.TaxiRequestRideResponse

/** Requests a ride with the optional scheduled date and time and waits for the first result of the request. */
suspend fun RequestTaxiRide.requestRideClick(
    sourceAddress: String,
    selectedMode: TaxiCalendarResult?,
    note: String
): TaxiRequestRideResponse {
    // Date and time are sent empty when no mode was selected (the form fields are non-null).
    val suspend = suspend {
        requestRideSuspend(
        taxiRepository,
        sourceAddress,
        selectedMode?.date?.value ?: "",
        selectedMode?.time?.value ?: "",
        note
        ) as TaxiRequestRideResponse
    }
    val mapError = RequestRideErrorMapper(taxiRepository)
    val suspend2: suspend () -> Unit = { requestRideRetrySuspend(taxiRepository) }
    // Suspends until the fetcher's flow emits, and returns only that first value without
    // collecting later emissions.
    return CachedFetcher(
        suspend,
        taxiRepository.dispatcher,
        mapError,
        suspend2
    ).flow.first()
}
