/*
 * Models a payment-methods JSON reply for Moshi and maps snake_case keys to properties. The lists
 * default to empty, the optional id and corporate method default to null, and stripe_public_key
 * defaults to an empty string.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.vehicle.SelectedPaymentMethod

/**
 * Four properties have no default, so merchant_name, payment_country_code, payment_currency_code
 * and selected_payment_method must all be present in the JSON.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodsResponse(
    @Json(name = "payment_methods")
    val paymentMethods: List<PaymentMethod> = emptyList(),
    @Json(name = "selected_payment_method_id")
    val selectedPaymentMethodId: String? = null,
    @Json(name = "add_payment_methods")
    val addPaymentMethods: List<AddPaymentMethod> = emptyList(),
    @Json(name = "merchant_name")
    val merchantName: String,
    @Json(name = "payment_country_code")
    val paymentCountryCode: String,
    @Json(name = "payment_currency_code")
    val paymentCurrencyCode: String,
    @Json(name = "stripe_public_key")
    val stripePublicKey: String? = "",
    @Json(name = "corporate_method")
    val corporateMethod: CorporateMethod? = null,
    @Json(name = "selected_payment_method")
    val selectedPaymentMethod: SelectedPaymentMethod
)
