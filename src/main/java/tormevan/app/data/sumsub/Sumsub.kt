/*
 * Holds a token and a locale read from JSON; either one may be absent or null.
 */
package tormevan.app.data.sumsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sumsub(
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "locale")
    val locale: String? = null,
)
