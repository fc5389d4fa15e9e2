package taxi

import errors.ErrorMapper
import tormevan.app.data.taxi.TaxiRequestRideResponseError

/**
 * Turns an error body into a RequestRideResult through ErrorMapper using the ride-request error
 * type.
 */
class RequestRideErrorMapper(private val repository: TaxiRepository) : (String) -> RequestRideResult {
  override fun invoke(json: String) = ErrorMapper.map(
    error = repository.json.parse(TaxiRequestRideResponseError::class.java),
    json = json
  )
}
