/*
 * Carries a single required secret string read from JSON.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentIntentResponse(
    @Json(name = "secret")
    val secret: String
)
