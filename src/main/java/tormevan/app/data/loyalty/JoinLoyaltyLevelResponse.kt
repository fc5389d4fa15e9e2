/*
 * Wraps an optional ActiveLevel under the key active_level, which is null when absent.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinLoyaltyLevelResponse(
    @Json(name = "active_level") val activeLevel: ActiveLevel? = null,
)
