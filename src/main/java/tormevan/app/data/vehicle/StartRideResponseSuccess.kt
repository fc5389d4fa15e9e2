/*
 * Models a successful start-ride response: the vehicle, its addons (empty by default) and a
 * per-user vehicle cap that defaults to 1.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.vehicle.StartRideResponse

@JsonClass(generateAdapter = true)
data class StartRideResponseSuccess(
    @Json(name = "vehicle") val vehicle: Vehicle,
    @Json(name = "addons") val addons: List<Addon> = emptyList(),
    @Json(name = "max_allowed_vehicles_per_user") val maxRides: Int = 1,
) : StartRideResponse
