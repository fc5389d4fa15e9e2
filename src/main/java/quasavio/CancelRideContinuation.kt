package quasavio

import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel
import taxi.CancelRideDelay
import taxi.CancelRideRequest

// Sends the cancel request for the ride and suspends on the fetcher's flow
suspend fun cancelRide(viewModel: CancelTaxiRideViewModel) {
    // rideId comes from the navigation args when the call runs, so it is the ride this screen was
    // opened for.
    val repository = viewModel.taxiRepository
    val rideId = viewModel.args.rideId
    (
        CachedFetcher(
            CancelRideRequest(repository, rideId),
            repository.dispatcher,
            onUnauthorized = CancelRideDelay(repository)
        ).flow
    ).first()
}
