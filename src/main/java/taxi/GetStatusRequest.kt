/*
 * Holds a token and two coordinates, and on each invocation posts them as a TaxiGetStatusBody, in
 * token, latitude, longitude order, through the repository's API.
 */
package taxi

import tormevan.app.data.taxi.TaxiGetStatusBody
import tormevan.app.data.taxi.TaxiGetStatusResponseSuccess

class GetStatusRequest(
    private val repository: TaxiRepository,
    private val token: String,
    private val latitude: Double,
    private val longitude: Double
) : suspend () -> TaxiGetStatusResponseSuccess {
    override suspend operator fun invoke(): TaxiGetStatusResponseSuccess = repository.api.getStatus(
        TaxiGetStatusBody(token, latitude, longitude)
    )
}
