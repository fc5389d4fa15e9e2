/*
 * Request body carrying a single required ride id, sent as ride_id.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiDriverInfoBody(
        @Json(name = "ride_id") val rideId:Int,
)
