/*
 * Request body carrying a payment method id and a flow string, sent as "payment_method_id" and
 * "flow".
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetPaymentMethodAsSelectedBody (
  @Json(name = "payment_method_id") val paymentMethodId: String,
  @Json(name = "flow") val controlFlow: String
)
