/*
 * Moshi-mapped operational zone: id, area and color have no defaults and must be supplied, while
 * the optional badge defaults to null.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge

@JsonClass(generateAdapter = true)
class TaxiOperationalZone(
    @Json(name = "id") val id: Int,
    @Json(name = "area") val area: Area,
    @Json(name = "color") val color: String,
    @Json(name = "badge") val badge: ZoneBadge? = null
)
