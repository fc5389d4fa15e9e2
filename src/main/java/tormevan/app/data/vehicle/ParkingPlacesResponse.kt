/*
 * A response holding the list of parking places from "park_places", empty when that key is absent.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParkingPlacesResponse(
    @Json(name = "park_places")
    val parkingPlaces: List<Parking> = emptyList(),
)
