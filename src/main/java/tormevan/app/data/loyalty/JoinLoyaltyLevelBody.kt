/*
 * Pairs a required level id with a required timezone string for JSON.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinLoyaltyLevelBody(
    @Json(name = "level_id") val levelId: Int,
    @Json(name = "timezone") val timezone: String,
)
