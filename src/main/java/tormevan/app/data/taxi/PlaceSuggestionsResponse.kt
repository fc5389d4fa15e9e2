/*
 * Wraps the suggestions array, defaulting to an empty list when the key is absent.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceSuggestionsResponse(
    @Json(name = "suggestions") val places: List<PlaceSuggestion> = emptyList()
)
