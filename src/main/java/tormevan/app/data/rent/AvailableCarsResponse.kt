/*
 * Available-cars reply: a list of vehicle models, empty when the key is missing, and a required
 * localized title.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableCarsResponse(
    @Json(name = "vehicle_models") val cars: List<RentVehicleModel> = emptyList(),
    @Json(name = "localized_title") val title: String,
)
