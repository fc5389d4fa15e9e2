/*
 * Holds a successful ride response: the optional ride, the seconds until the next request, the
 * night-mode and scheduled-ride strings and a not-operating flag, each with a default.
 */
package tormevan.app.data.taxi

import android.os.SystemClock

import taxi.RideStatusObserver

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * elapsedMillisSinceBootWhenCreated has no Json name and defaults to
 * SystemClock.elapsedRealtime(), read when each instance is built, a boot-relative clock that
 * wall-clock changes do not affect.
 */
@Suppress("unused")
@JsonClass(generateAdapter = true)
data class TaxiRideResponseSuccess(
    @Json(name = "ride")
    val ride: TaxiRide? = null,

    @Json(name = "next_request_seconds")
    val secondsTillNextRequest: Int? = null,

    @Json(name = "night_mode")
    val nightMode: String? = null,

    @Json(name = "currently_not_operating")
    val currentlyNotOperating: Boolean = false,

    @Json(name = "scheduled_ride_info")
    val scheduledRideInfo: String? = null,

    val elapsedMillisSinceBootWhenCreated: Long = SystemClock.elapsedRealtime()

) : RideStatusObserver
