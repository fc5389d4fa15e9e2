/*
 * Cancel-booking response with one string field that takes its default when absent.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelBookingResponse(
    @Json(name = "replace_me") val replaceMe: String = ""
)
