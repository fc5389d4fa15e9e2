/*
 * Moshi-mapped successful ride request reply: rideId has no default and must be present, while
 * scheduledRide defaults to false.
 */
package tormevan.app.data.taxi

import taxi.TaxiRequestRideResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiRequestRideResponseSuccess(
    @Json(name = "ride_id") val rideId: Int,
    @Json(name = "scheduled_ride") val scheduledRide: Boolean = false
) : TaxiRequestRideResponse
