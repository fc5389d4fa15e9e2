/*
 * Response carrying an integer status and a SelectedPaymentMethod, read from "status" and
 * "selected_payment_method".
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import tormevan.app.data.vehicle.SelectedPaymentMethod

@JsonClass(generateAdapter = true)
data class SetPaymentMethodAsSelectedResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "selected_payment_method") val selectedPaymentMethod: SelectedPaymentMethod
)
