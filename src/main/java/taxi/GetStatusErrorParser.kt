/*
 * Decodes a raw error body with a Moshi adapter for TaxiGetStatusResponseError, then casts the
 * result to TaxiGetStatusResponse, throwing ClassCastException otherwise.
 */
package taxi

import app.ui.common.parseErrorResponse
import tormevan.app.data.taxi.TaxiGetStatusResponseError

class GetStatusErrorParser(private val repository: TaxiRepository) : (String) -> TaxiGetStatusResponse {
    override fun invoke(p1: String): TaxiGetStatusResponse =
        parseErrorResponse(repository.json.adapter(TaxiGetStatusResponseError::class.java), p1) as TaxiGetStatusResponse
}
