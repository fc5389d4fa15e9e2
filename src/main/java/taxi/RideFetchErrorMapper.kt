package taxi

import errors.ErrorMapper
import tormevan.app.data.taxi.TaxiRideResponseError

/**
 * Turns an error body into a RideStatusObserver through ErrorMapper using the ride error type.
 */
class RideFetchErrorMapper(private val repository: TaxiRepository) : (String) -> RideStatusObserver {
  override fun invoke(json: String) = ErrorMapper.map(
      error = repository.json.parse(TaxiRideResponseError::class.java),
      json = json
  )
}
