/*
 * Holds one required timezone string, written under the key timezone.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyBody(
    @Json(name = "timezone") val timezone: String,
)
