/*
 * Models a JSON object whose "scooter" key holds an optional Vehicle and whose "addons" list
 * defaults to empty.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservedVehicleResponse(
    @Json(name = "scooter")
    val vehicle: Vehicle? = null,

    @Json(name = "addons")
    val addons: List<Addon> = emptyList()
)
