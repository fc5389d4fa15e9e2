/*
 * Success variant of ContinueRideResponse holding an optional status that defaults to null when
 * absent.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.vehicle.ContinueRideResponse

@JsonClass(generateAdapter = true)
data class ContinueRideResponseSuccess(
    @Json(name = "status") val status: Int? = null
) : ContinueRideResponse
