/*
 * Describes one no-park zone record, with JSON keys set by @Json names and java.io.Serializable
 * support.
 */
package tormevan.app.data.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Area
import java.io.Serializable

/**
 * Only priority (default 5) and workHours (default empty list) have defaults; color accepts null
 * but has none.
 */
@JsonClass(generateAdapter = true)
class NoParkZone(
    @Json(name = "id") val id: Int,
    @Json(name = "area") val area: Area,
    @Json(name = "color") val color: String?,
    @Json(name = "priority") val priority: Int = 5,
    @Json(name = "vehicle_types") val vehicleTypes: List<String>,
    @Json(name = "work_hours") val workHours: List<List<Int>> = emptyList(),
    @Json(name = "timezone") val timezone: String
) : Serializable
