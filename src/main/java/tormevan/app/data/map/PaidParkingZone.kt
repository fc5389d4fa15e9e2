/*
 * Describes one paid parking zone record, including an optional fee and parking limits, with JSON
 * keys set by @Json names and java.io.Serializable support.
 */
package tormevan.app.data.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Area
import java.io.Serializable

/**
 * Four properties have defaults: priority 4, fee null, workHours and parkingLimits empty lists;
 * color is nullable without a default.
 */
@JsonClass(generateAdapter = true)
class PaidParkingZone(
    @Json(name = "id") val id: Int,
    @Json(name = "area") val area: Area,
    @Json(name = "color") val color: String?,
    @Json(name = "priority") val priority: Int = 4,
    @Json(name = "vehicle_types") val vehicleTypes: List<String>,
    @Json(name = "fee") val fee: String? = null,
    @Json(name = "work_hours") val workHours: List<List<Int>> = emptyList(),
    @Json(name = "timezone") val timezone: String,
    @Json(name = "parking_limits") val parkingLimits: List<ParkingLimit> = emptyList()
) : Serializable
