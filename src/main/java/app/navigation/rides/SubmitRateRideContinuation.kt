package app.navigation.rides

import tormevan.app.data.vehicle.RateRideResponse
import tormevan.app.ui.screens.rateride.RateRideViewModel

// Taxi rides are rated through a different repository than vehicle rides.
suspend fun submitRateRide(vm: RateRideViewModel): RateRideResponse {
    val args = vm.args
    val rideId = args.rideId
    val rating = vm.getRating()
    val comment = vm.comment.value
    // Exact match on "TAXI"; any other controlFlow value goes through analytics.
    return if (args.controlFlow == "TAXI") {
        vm.dispatcher.api.rateRide(rideId, rating, comment)
    } else {
        vm.analytics.rateRide(rideId, rating, comment)
    }
}
