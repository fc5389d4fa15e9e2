package tormevan.app.data.taxi

import gj.Json
import gj.JsonClass

/**
 * rideId is required and has no default.
 */
@JsonClass(generateAdapter = true)
data class TaxiDriverInfoBody(
        @Json(name = "ride_id") val rideId:Int,
)
