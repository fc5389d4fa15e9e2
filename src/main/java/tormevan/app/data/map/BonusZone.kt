/*
 * A map zone record holding an Area, vehicle types, a timezone and an optional color. priority
 * defaults to 3, bonus to null, and the work-hour and parking-limit lists to empty. It is java.io
 * Serializable.
 */
package tormevan.app.data.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import tormevan.core.data.map.Area

@JsonClass(generateAdapter = true)
class BonusZone(
  @Json(name = "id") val id: Int,
  @Json(name = "area") val area: Area,
  @Json(name = "color") val color: String?,
  @Json(name = "priority") val priority: Int = 3,
  @Json(name = "vehicle_types") val vehicleTypes: List<String>,
  @Json(name = "bonus") val bonus: String? = null,
  @Json(name = "work_hours") val workHours: List<List<Int>> = listOf(),
  @Json(name = "timezone") val timezone: String,
  @Json(name = "parking_limits") val parkingLimits: List<ParkingLimit> = emptyList(),
) : Serializable
