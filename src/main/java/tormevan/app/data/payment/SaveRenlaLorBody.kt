package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * renlaLorId is the only property with a default. The other three keys are required and
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class SaveRenlaLorBody(
    @Json(name = "corporate_account_id")
    val renlaLorId: Int? = null,
    @Json(name = "input_fields")
    val inputs: Map<String, String>,
    @Json(name = "payment_method_id")
    val paymentMethodId: String,
    @Json(name = "payment_method_title")
    val paymentMethodTitle: String
)
