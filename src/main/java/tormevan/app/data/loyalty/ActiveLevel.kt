/*
 * Holds one loyalty level record read from JSON; only level_id is required, and each of the other
 * seven fields is null when its key is absent.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveLevel(
    @Json(name = "level_id") val levelId: Int,
    @Json(name = "progress") val progress: Float? = null,
    @Json(name = "progress_info") val progressInfo: String? = null,
    @Json(name = "ends") val ends: String? = null,
    @Json(name = "valid_till") val validTill: String? = null,
    @Json(name = "usage") val usage: String? = null,
    @Json(name = "join_id") val joinId: Int? = null,
    @Json(name = "level_finished_message") val levelFinishedMessage: String? = null,
)
