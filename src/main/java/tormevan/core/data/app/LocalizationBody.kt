/*
 * Data holder pairing a required code with an optional date_updated string, defaulting to null.
 */
package tormevan.core.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalizationBody(
    @Json(name = "code")
    val code: String,
    @Json(name = "date_updated")
    val lastUpdate: String? = null,
)
