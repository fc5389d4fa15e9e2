/*
 * Holds one map zone as a data class that Moshi reads and writes through its generated adapter. It
 * is also Serializable. Its companion turns an instant into a seconds-into-the-week offset in a
 * named time zone, where the week starts on Monday.
 */
package tormevan.app.data.map

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge

@JsonClass(generateAdapter = true)
@Keep
data class ZoneEntity(
    val primaryKey: String,
    val id: Int,
    val type: String,
    val area: Area,
    val color: String?,
    val priority: Int,
    val vehicleTypes: List<String>,
    val workHours: List<List<Int>>,
    val timezone: String,
    val badge: ZoneBadge? = null,
    val data: String? = null,
    val parkingLimits: List<ParkingLimit>? = null,
    val controlFlow: String,
    val timezoneInfo: String? = null,
    val returnZoneIds: List<Int>? = null,
) : Serializable {
    companion object {
        /** Seconds elapsed since Monday 00:00 of the current week in the given time zone. */
        fun secondsSinceWeekStart(zoneId: String, instant: Instant): Int {
            // ZoneId.of throws a DateTimeException if the stored zone id is not a valid region or
            // offset id.
            val zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.of(zoneId))
            // Numbers the days from Monday as 0 to Sunday as 6, which equals dayOfWeek.value minus
            // 1.
            val dIndex =
                when (zonedDateTime.dayOfWeek) {
                    DayOfWeek.MONDAY -> 0
                    DayOfWeek.TUESDAY -> 1
                    DayOfWeek.WEDNESDAY -> 2
                    DayOfWeek.THURSDAY -> 3
                    DayOfWeek.FRIDAY -> 4
                    DayOfWeek.SATURDAY -> 5
                    DayOfWeek.SUNDAY -> 6
                }
            // Adds the seconds since local midnight to whole days since Monday. For example,
            // Wednesday 10:00:30 gives 2 × 86400 + 36030 = 208830. On a day with a daylight-saving
            // shift, the part since midnight counts real elapsed seconds.
            return (zonedDateTime.toEpochSecond() +
                dIndex * 24 * 60 * 60 -
                zonedDateTime.truncatedTo(ChronoUnit.DAYS).toEpochSecond()).toInt()
        }
    }
}
