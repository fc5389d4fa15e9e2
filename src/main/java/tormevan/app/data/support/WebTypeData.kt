/*
 * Pairs a required url and title, read from the matching JSON keys.
 */
package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebTypeData(
    @Json(name = "url") val url: String,
    @Json(name = "title") val title: String
)
