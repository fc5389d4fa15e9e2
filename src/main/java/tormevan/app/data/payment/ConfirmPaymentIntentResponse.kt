/*
 * Every field is nullable and defaults to null, so even an empty JSON object parses into an
 * instance.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmPaymentIntentResponse(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "secret")
    val secret: String? = null,
    @Json(name = "requires_action")
    val requiresAction: Boolean? = null,
)
