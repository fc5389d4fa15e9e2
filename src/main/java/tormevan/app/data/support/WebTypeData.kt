package tormevan.app.data.support

import moshi.Json
import moshi.JsonClass

/**
 * Both url and title are required and never null.
 */
@JsonClass(generateAdapter = true)
data class WebTypeData(
    @Json(name = "url") val url: String,
    @Json(name = "title") val title: String
)
