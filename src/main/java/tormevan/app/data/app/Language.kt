/*
 * Holds a language code and name, both required non-null strings.
 */
package tormevan.app.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Language(
    @Json(name = "code") val code: String,
    @Json(name = "name") val name: String,
)
