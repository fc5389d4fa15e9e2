/*
 * Holds a ride-ending result: optional total paid and payment info strings, and a required ride id
 * read from active_ride_id.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.vehicle.EndRideResponse

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EndRide(
    @Json(name = "total_paid") val totalPaid: String?,
    @Json(name = "payment_info") val paymentInfo: String?,
    @Json(name = "active_ride_id") val rideId: Int
): Serializable, EndRideResponse
