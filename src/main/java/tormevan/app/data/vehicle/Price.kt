/*
 * A price entry with a required title and info text, mapped to JSON by Moshi.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "title")
    val title: String,
    @Json(name = "info")
    val info: String,
)
