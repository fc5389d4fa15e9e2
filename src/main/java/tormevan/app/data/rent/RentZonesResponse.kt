/*
 * Moshi model for the zones payload: six lists, each read from the key named in its @Json
 * annotation and defaulting to an empty list, so any list missing from the JSON comes back empty.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.map.BonusZone
import tormevan.app.data.map.NoGoZone
import tormevan.app.data.map.NoParkZone
import tormevan.app.data.map.PaidParkingZone
import tormevan.app.data.map.SpeedLimitZone

@JsonClass(generateAdapter = true)
data class RentZonesResponse(
    @Json(name = "zones") val zones: List<RentZone> = emptyList(),
    @Json(name = "speed_limit_zones") val speedLimitZones: List<SpeedLimitZone> = emptyList(),
    @Json(name = "no_parking_zones") val noParkingZones: List<NoParkZone> = emptyList(),
    @Json(name = "no_go_zones") val noGoZones: List<NoGoZone> = emptyList(),
    @Json(name = "bonus_zones") val bonusZones: List<BonusZone> = emptyList(),
    @Json(name = "paid_zones") val paidParkingZones: List<PaidParkingZone> = emptyList(),
)
