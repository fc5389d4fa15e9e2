/*
 * Cancels the scheduled ride named by args.rideId using a CachedFetcher on the taxi repository's
 * dispatcher, with CancelScheduledRideDelay built from the same repository.
 */
package app.welvevia

import app.fetch.CachedFetcher
import taxi.CancelScheduledRideDelay
import taxi.CancelScheduledRideRequest

import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel

class TaxiBookingPositiveClickJob(private val viewModel: CancelTaxiBookingViewModel) {
    suspend fun run(): Any {
        val bookingRepository = viewModel.taxiRepository
        val args = viewModel.args
        val scheduledRideIntId = args.rideId
        // Suspends until the fetcher's flow emits once and returns that value untyped; first()
        // throws if the flow completes without emitting.
        val returnValue = CachedFetcher(CancelScheduledRideRequest(bookingRepository, scheduledRideIntId), bookingRepository.dispatcher, null, CancelScheduledRideDelay(bookingRepository)).flow.first()
        return returnValue
    }
}
