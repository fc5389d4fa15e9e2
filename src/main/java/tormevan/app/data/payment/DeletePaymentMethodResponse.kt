/*
 * Moshi model for the delete reply: status and selectedPaymentMethod are required, while
 * selected_payment_method_id may be absent and then defaults to null.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.vehicle.SelectedPaymentMethod

@JsonClass(generateAdapter = true)
data class DeletePaymentMethodResponse(
    @param:Json(name = "status")
    val status: Int,
    @param:Json(name = "selected_payment_method_id")
    val selectedPaymentMethodId: String? = null,
    @param:Json(name = "selected_payment_method")
    val selectedPaymentMethod: SelectedPaymentMethod,
)
