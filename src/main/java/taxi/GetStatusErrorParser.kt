package taxi

import json.ErrorBodyDecoder
import tormevan.app.data.taxi.TaxiGetStatusResponseError

class GetStatusErrorParser(private val repository: TaxiRepository) : (String) -> TaxiGetStatusResult {
    /**
     * Decodes a raw error body string with the repository's JSON adapter; the cast fails when the
     * decoded type is not a TaxiGetStatusResult.
     */
    override fun invoke(p1: String): TaxiGetStatusResult =
        ErrorBodyDecoder.decode(repository.json.a(TaxiGetStatusResponseError::class.java), p1) as TaxiGetStatusResult
}
