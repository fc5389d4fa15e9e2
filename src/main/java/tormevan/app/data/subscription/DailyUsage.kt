/*
 * Holds three required strings from JSON; the "localization_value" key maps to the property named
 * localization.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyUsage(
    @Json(name = "localization_key") val localizationKey: String,
    @Json(name = "localization_value") val localization : String,
    @Json(name = "value") val value: String,
)
