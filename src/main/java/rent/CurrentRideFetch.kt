/*
 * Suspend lambda that returns the current ride response straight from the repository's api, with
 * no mapping or caching here.
 */
package rent

import app.rent.repository.RentRepository
import kotlin.coroutines.Continuation
import tormevan.app.data.rent.CurrentRideResponse

/** Fetches the rider's current booking (GET user/rent/current). */
class CurrentRideFetch(
    private val repository: RentRepository,
    continuation: Continuation<*>?,
) : suspend () -> CurrentRideResponse {
    override suspend fun invoke(): CurrentRideResponse = repository.api.getCurrentRide()
}
