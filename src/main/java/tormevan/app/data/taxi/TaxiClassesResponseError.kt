package tormevan.app.data.taxi

import gj.Json
import gj.JsonClass
import taxi.CarSelection

/**
 * Both fields default to an empty string, so either may be missing from the response.
 */
@JsonClass(generateAdapter = true)
data class TaxiClassesResponseError(
        @Json(name = "message_title") val title: String="",
        @Json(name = "message") val message: String="",
):CarSelection
