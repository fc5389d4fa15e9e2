/*
 * When invoked, wraps rideId in a TaxiDriverInfoBody, posts it through the repository's API and
 * returns the decoded driver info response.
 */
package taxi

import tormevan.app.data.taxi.TaxiDriverInfoBody
import tormevan.app.data.taxi.TaxiDriverInfoResponse

/**
 * Fetches driver info
 */
class DriverInfoFetch(private val repository: TaxiRepository, private val rideId: Int) : suspend () -> TaxiDriverInfoResponse {
    override suspend operator fun invoke(): TaxiDriverInfoResponse =
        repository.api.driverInfo(TaxiDriverInfoBody(rideId))
}
