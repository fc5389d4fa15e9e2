/*
 * Moshi-mapped error reply to a taxi status query, with an optional title and message that both
 * default to null.
 */
package tormevan.app.data.taxi

import taxi.TaxiGetStatusResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiGetStatusResponseError(
    @Json(name = "message_title") val messageTitle: String? = null,
    @Json(name = "message") val message: String? = null
) : TaxiGetStatusResponse
