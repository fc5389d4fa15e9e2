/*
 * Maps one parking_limits JSON entry to a vehicle type and its spots count.
 */
package tormevan.app.data.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class ParkingLimit(
    @Json(name = "vehicle_type") val vehicleType: String,
    @Json(name = "spots") val spots: Int,
) : Serializable
