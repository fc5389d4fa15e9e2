/*
 * Data holder for an optional title and token read from JSON; either stays null when its key is
 * absent.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverseGeocodeResponse(
    @Json(name = "title") val title: String? = null,
    @Json(name = "token") val token: String? = null
)
