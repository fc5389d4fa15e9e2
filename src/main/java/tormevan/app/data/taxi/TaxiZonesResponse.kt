/*
 * Holds the operational zones list, which defaults to empty when the key is missing.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiZonesResponse(
    @Json(name = "zones")
    val zones: List<TaxiOperationalZone> = emptyList()
)
