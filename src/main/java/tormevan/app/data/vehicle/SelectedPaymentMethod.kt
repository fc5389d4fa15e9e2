/*
 * Holds a chosen payment method with a required title and action and three optional strings that
 * default to null. It implements Serializable so it can be passed along as a serialized value.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SelectedPaymentMethod(
    @Json(name = "title")
    val title: String,

    @Json(name = "action")
    val action: String,

    @Json(name = "payment_method_id")
    val paymentMethodId: String? = null,

    @Json(name = "payment_info")
    val paymentInfo: String? = null,

    @Json(name = "corporate_account_name")
    val renlaLorName: String? = null
) : Serializable
