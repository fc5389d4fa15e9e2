/*
 * Holds the optional title and message of a ride error response, both defaulting to null, and
 * implements RideStatusObserver.
 */
package tormevan.app.data.taxi

import taxi.RideStatusObserver

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("unused")
@JsonClass(generateAdapter = true)
data class TaxiRideResponseError(
    @Json(name = "message_title")
    val messageTitle: String? = null,

    @Json(name = "message")
    val message: String? = null
) : RideStatusObserver
