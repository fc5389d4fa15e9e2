/*
 * Request body asking which cars are available, with pick-up and return location ids and dates
 * sent as plain strings.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableCarsBody(
    @Json(name = "pick_up_location") val pickupLocation: Int,
    @Json(name = "return_location") val returnLocation: Int,
    @Json(name = "pick_up_date") val pickupDate: String,
    @Json(name = "return_date") val returnDate: String,
)
