/*
 * Holds an area's required integer id and required title, read from the JSON keys "id" and
 * "title".
 */
package tormevan.app.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Area(
  @Json(name = "id") val id: Int,
  @Json(name = "title") val title: String,
)
