/*
 * A hidden vehicle with id, coordinates and type, all required, read and written through a
 * Moshi-generated JSON adapter.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.map.Coordinates

@JsonClass(generateAdapter = true)
data class HiddenVehicle(
    @Json(name = "id")
    val id: Int,
    @Json(name = "coordinates")
    val coordinates: Coordinates,
    @Json(name = "type")
    val type: String,
)
