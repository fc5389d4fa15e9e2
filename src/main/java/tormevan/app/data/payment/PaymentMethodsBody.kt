/*
 * Holds a flow string, encoded under the JSON name "flow", an optional amount, and a
 * select_corporate flag that defaults to false.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodsBody(
    @Json(name = "flow")
    val controlFlow: String,
    @Json(name = "amount")
    val amount: Long? = null,
    @Json(name = "select_corporate")
    val selectCorporate: Boolean = false,
)
