package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Vehicle status returned while a ride is ending.
 *
 * The end-ride photos are modelled as a list of string lists.
 */
@JsonClass(generateAdapter = true)
data class VehicleStatusEndingRideResponse(
    @Json(name = "message")
    val message: String? = null,

    @Json(name = "scooter")
    val vehicle: Vehicle? = null,

    @Json(name = "is_available")
    val isAvailable: Boolean? = null,

    @Json(name = "end_ride_photos")
    val cydeZoTexts: List<List<String>> = emptyList(),

    @Json(name = "action")
    val action: String? = null,

    @Json(name = "paid_zone")
    val paidZone: Boolean? = null
)
