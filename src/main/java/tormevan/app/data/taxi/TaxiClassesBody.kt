/*
 * Request body that lists waypoint tokens for a taxi class query, with an optional scheduled date
 * and time.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiClassesBody(
    @Json(name = "waypoints") val waypointTokens: List<String>,
    @Json(name = "scheduled_date") val scheduledDate: String? = null,
    @Json(name = "scheduled_time") val scheduledTime: String? = null
)
