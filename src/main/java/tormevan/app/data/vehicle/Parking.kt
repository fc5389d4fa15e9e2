/*
 * A parking spot with a required integer id and coordinates, read and written through a
 * Moshi-generated adapter.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.map.Coordinates

@JsonClass(generateAdapter = true)
data class Parking(
    @Json(name = "id")
    val id: Int,
    @Json(name = "coordinates")
    val coordinates: Coordinates
)
