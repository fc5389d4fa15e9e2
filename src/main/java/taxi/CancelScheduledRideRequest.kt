/*
 * Suspending call object that, when invoked, asks the repository's API to cancel scheduled ride
 * rideId and returns the server's response.
 */
package taxi

import tormevan.app.data.taxi.TaxiCancelScheduledRideResponse

/**
 * Cancels a scheduled ride
 */
class CancelScheduledRideRequest(private val repository: TaxiRepository, private val rideId: Int) : suspend () -> TaxiCancelScheduledRideResponse {
    override suspend operator fun invoke(): TaxiCancelScheduledRideResponse =
        repository.api.cancelScheduledRide(rideId)
}
