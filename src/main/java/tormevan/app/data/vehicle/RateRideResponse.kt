/*
 * Holds an optional numeric status that is null when absent.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateRideResponse(
    @Json(name = "status")
    val status: Int? = null
)
