/*
 * Describes one loyalty level from JSON: six required fields, with id numeric and the rest
 * strings, plus a disabled flag that is false when absent.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyLevel(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "goal") val goal: String,
    @Json(name = "duration") val duration: String,
    @Json(name = "reward") val reward: String,
    @Json(name = "disabled") val disabled: Boolean = false,
)
