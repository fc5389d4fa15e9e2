/*
 * Error variant of EndRideResponse; all three fields have defaults, so absent keys give a null
 * message, a false location flag and a null retake number.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.vehicle.EndRideResponse

@JsonClass(generateAdapter = true)
data class EndRideResponseError(
    @Json(name = "message") val message: String? = null,
    @Json(name = "user_location_outdated") val isUserLocationOutdated: Boolean = false,
    @Json(name = "retake_image_number") val retakeImageNumber: Int? = null,
) : EndRideResponse
