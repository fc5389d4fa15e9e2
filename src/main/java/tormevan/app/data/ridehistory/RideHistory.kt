/*
 * Describes one past ride with required id, info, price and date values, plus optional price info,
 * vehicle number, driver info and invoice_url fields. Those optional fields default to null, and
 * waypoint coordinates default to an empty list, when absent from JSON.
 */
package tormevan.app.data.ridehistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import tormevan.app.data.map.Coordinates

@JsonClass(generateAdapter = true)
data class RideHistory(
    @Json(name = "id") val id: Int,
    @Json(name = "info") val info: String,
    @Json(name = "price") val price: String,
    @Json(name = "date") val date: String,
    @Json(name = "price_info") val priceInfo: String? = null,
    @Json(name = "vehicle_nr") val vehicleNr: String? = null,
    @Json(name = "driver_info") val driverInfo: String? = null,
    @Json(name = "invoice_url") val invoiceUrl: String? = null,
    @Json(name = "waypoints") val waypoints: List<Coordinates> = emptyList()
)
