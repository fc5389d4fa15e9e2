/*
 * When invoked, sends a DELETE for rideId through the repository's API and returns nothing.
 */
package taxi

/**
 * Cancels a ride
 */
class CancelRideRequest(private val repository: TaxiRepository, private val rideId: Int) : suspend () -> Unit {
    override suspend operator fun invoke() : Unit = repository.api.cancelRide(rideId)
}
