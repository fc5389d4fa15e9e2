/*
 * Models one taxi ride as parsed from JSON, keeping the raw status string and mapping it to a
 * RideStatus entry.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import taxi.RideStatus

@Suppress("SpellCheckingInspection")
@JsonClass(generateAdapter = true)
data class TaxiRide(
    @Json(name = "id") val id: Int,
    @Json(name = "status") val _status: String,
    @Json(name = "driver") val driver: Driver? = null,
    @Json(name = "waiting_time") val waitingTime: String? = null,
    @Json(name = "waypoints") val placeWaypoints: List<RidePlace>,
    @Json(name = "route_waypoints") val routeWaypoints: List<List<Double>>? = null,
    @Json(name = "total_paid") val totalPaid: String?,
    @Json(name = "payment_info") val paymentInfo: String?,
    @Json(name = "elapsed_seconds_since_requested") val elapsedSecondsSinceRequested: Int? = null,
    @Json(name = "next_waypoint_index") val nextWaypointIndex: Int? = null
) {
    /**
     * The first RideStatus entry whose apiValue equals _status, or null when none matches; it is
     * computed once per instance and, being declared in the body, is left out of equals, copy and
     * the JSON adapter.
     */
    val rideStatus = RideStatus.entries.find {
        it.apiValue == _status
    }
}
