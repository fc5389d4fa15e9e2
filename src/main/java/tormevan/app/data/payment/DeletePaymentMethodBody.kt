/*
 * Moshi body with required paymentMethodId and controlFlow; controlFlow is sent under the JSON key
 * "flow".
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletePaymentMethodBody(
    @param:Json(name = "payment_method_id")
    val paymentMethodId: String,
    @param:Json(name = "flow")
    val controlFlow: String,
)
