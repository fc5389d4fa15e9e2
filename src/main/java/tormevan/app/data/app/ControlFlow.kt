/*
 * Holds a flow entry's type, icon URL and title localization key, all required non-null strings
 * from JSON.
 */
package tormevan.app.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlFlow(
    @Json(name = "type") val type: String,
    @Json(name = "icon_url") val iconUrl: String,
    @Json(name = "title_key") val localizationKey: String,
)
