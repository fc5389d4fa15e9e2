/*
 * Turns an error JSON string into a TaxiRequestRideResponse by handing parseErrorResponse an
 * adapter for TaxiRequestRideResponseError built from the repository's json.
 */
package taxi

import app.ui.common.parseErrorResponse
import tormevan.app.data.taxi.TaxiRequestRideResponseError

class RequestRideErrorMapper(private val repository: TaxiRepository) : (String) -> TaxiRequestRideResponse {
  override fun invoke(json: String) = parseErrorResponse(
    adapter = repository.json.adapter(TaxiRequestRideResponseError::class.java),
    errorJson = json
  )
}
