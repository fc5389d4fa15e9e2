/*
 * Holds one RentZone read from JSON. priority and workHours have defaults (1 and an empty list)
 * and may be absent, while the other eight keys are required.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge

/**
 * Area and ZoneBadge must also be Serializable for Java serialization of a RentZone to succeed.
 */
@JsonClass(generateAdapter = true)
data class RentZone(
    @Json(name = "id") val id: Int,
    @Json(name = "area") val area: Area,
    @Json(name = "color") val color: String,
    @Json(name = "badge") val badge: ZoneBadge,
    @Json(name = "priority") val priority: Int = 1,
    @Json(name = "return_zones_ids") val returnZoneIds: List<Int>,
    @Json(name = "work_hours") val workHours: List<List<Int>> = emptyList(),
    @Json(name = "timezone") val timezone: String,
    @Json(name = "vehicle_types") val vehicleTypes: List<String>,
    @Json(name = "timezone_info") val timezoneInfo: String
) : Serializable
