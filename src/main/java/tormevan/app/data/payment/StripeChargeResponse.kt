/*
 * Charge result whose properties all have defaults, so "message", "secret" or "requires_action"
 * may each be absent.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StripeChargeResponse(
    @Json(name = "message") val message: String? = null,
    @Json(name = "secret") val secret: String? = null,
    @Json(name = "requires_action") val requiresAction: Boolean = false
)
