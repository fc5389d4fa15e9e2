/*
 * Holds the scheduled-rides response; when a key is absent, the list defaults to empty and the
 * info text to null.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiElriRelResponse(
    @Json(name = "scheduled_rides")
    val elriRel: List<ScheduledRide> = emptyList(),
    @Json(name = "scheduled_ride_info")
    val scheduledRideInfo: String? = null
)
