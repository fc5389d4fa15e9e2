/*
 * The answer to cancelling a scheduled ride: an integer status and optional ride info text, which
 * defaults to null.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiCancelScheduledRideResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "scheduled_ride_info") val scheduledRideInfo: String? = null
)
