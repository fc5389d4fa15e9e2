/*
 * Holds a loyalty payload: a list of levels that defaults to empty, plus an optional active level
 * and info text.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyResponse(
  @Json(name = "levels")
  val levels: List<LoyaltyLevel> = emptyList(),

  @Json(name = "active_level")
  val activeLevel: ActiveLevel? = null,

  @Json(name = "info")
  val info: String? = null
)
