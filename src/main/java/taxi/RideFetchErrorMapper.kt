/*
 * Parses a ride-fetch error JSON string into a RideStatusObserver via parseErrorResponse, using an
 * adapter for TaxiRideResponseError from the repository's json.
 */
package taxi

import app.ui.common.parseErrorResponse
import tormevan.app.data.taxi.TaxiRideResponseError

class RideFetchErrorMapper(private val repository: TaxiRepository) : (String) -> RideStatusObserver {
  override fun invoke(json: String) = parseErrorResponse(
      adapter = repository.json.adapter(TaxiRideResponseError::class.java),
      errorJson = json
  )
}
