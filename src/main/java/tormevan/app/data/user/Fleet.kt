/*
 * Holds a required integer id and a required title read from JSON.
 */
package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Fleet(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String
)
