/*
 * Holds a payment method option read from JSON. title, payment_provider, action, amount and icon
 * are required, while amount_formatted, url, selection and external_browser_flow may be absent,
 * and external_browser_flow defaults to false.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddPaymentMethod(
    @Json(name = "title")
    val title: String,
    @Json(name = "payment_provider")
    val paymentProvider: String,
    @Json(name = "action")
    val action: String,
    @Json(name = "amount")
    val amount: Long,
    @Json(name = "amount_formatted")
    val amountFormatted: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "external_browser_flow")
    val externalBrowserFlow: Boolean = false,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "selection")
    val selectionDialog: SelectionDialog? = null,
)
