/*
 * Wraps the single required integer status read from the status key.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelVehicleReservationResponse(
    @Json(name = "status") val status: Int
)
