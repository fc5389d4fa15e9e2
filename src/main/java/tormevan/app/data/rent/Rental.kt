/*
 * Moshi model of a single rental. Both dates are kept as the raw strings from the JSON, and only
 * the two zone titles may be absent, in which case they default to null.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Serializable lets a Rental be passed through Java serialization as well as JSON.
 */
@JsonClass(generateAdapter = true)
data class Rental(
    @Json(name = "id") val id: Int,
    @Json(name = "pick_up_date") val pickupDate: String,
    @Json(name = "return_date") val returnDate: String,
    @Json(name = "pick_up_zone_title") val pickupZoneTitle: String? = null,
    @Json(name = "return_zone_title") val returnZoneTitle: String? = null,
    @Json(name = "vehicle_id") val vehicleId: Int,
    @Json(name = "vehicle_model") val vehicleModel: RentVehicleModel,
    @Json(name = "status") val status: String,
) : Serializable
