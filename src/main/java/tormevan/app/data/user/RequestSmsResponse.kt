/*
 * Reply to an SMS request; millisSinceBootTimestamp has no JSON name and, when not supplied, takes
 * SystemClock.elapsedRealtime(), the time since boot, at construction.
 */
package tormevan.app.data.user

import android.os.SystemClock

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestSmsResponse(
    @Json(name = "left_seconds") val leftSeconds: Int = 0,
    @Json(name = "phone_token") val phoneToken: String? = null,
    @Json(name = "phone") val phone: String? = null,
    val millisSinceBootTimestamp: Long =
        SystemClock.elapsedRealtime()
)
