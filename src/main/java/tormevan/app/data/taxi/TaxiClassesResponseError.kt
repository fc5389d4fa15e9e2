/*
 * Error payload of a taxi classes request, read from JSON with both text fields defaulting to
 * empty strings.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import taxi.TaxiClassesResult

@JsonClass(generateAdapter = true)
data class TaxiClassesResponseError(
        @Json(name = "message_title") val title: String="",
        @Json(name = "message") val message: String="",
):TaxiClassesResult
