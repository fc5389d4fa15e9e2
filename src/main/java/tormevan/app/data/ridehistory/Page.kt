/*
 * Carries the required has_next flag, presumably for paging through results.
 */
package tormevan.app.data.ridehistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page(
    @Json(name = "has_next") val hasNext: Boolean
)
