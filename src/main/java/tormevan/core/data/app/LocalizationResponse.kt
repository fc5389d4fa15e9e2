/*
 * Holds a string-to-string map, an update date string and a code that defaults to EN.
 */
package tormevan.core.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import core.data.app.LocalizationItem

@JsonClass(generateAdapter = true)
data class LocalizationResponse(
    @Json(name = "date_updated") val dateUpdated: String,
    @Json(name = "localization") val localization: Map<String, String> = mapOf(),
    @Json(name = "code") val code: String = "EN"
) {
    /**
     * Copies each map entry into a LocalizationItem in the map's iteration order; an empty map
     * yields an empty list.
     */
    fun toPairs() = ArrayList<LocalizationItem>().let {
        for ((k, v) in localization) {
            it.add(LocalizationItem(k, v))
        }
        it
    }
}
