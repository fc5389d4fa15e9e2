/*
 * Response model with InputField entries under input_fields, an empty list when absent, and an
 * optional payment_method.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenlaLorResponse(

    @Json(name = "input_fields")
    val inputFields: List<InputField> = emptyList(),

    @Json(name = "payment_method")
    val paymentMethod: CorporatePaymentMethod? = null
)
