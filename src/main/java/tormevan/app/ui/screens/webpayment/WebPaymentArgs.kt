/*
 * Carries the payment link, the provider name and an optional route to pop back to after success,
 * in a form that Moshi reads from JSON.
 */
package tormevan.app.ui.screens.webpayment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebPaymentArgs(val link: String, val paymentProvider: String, val afterSuccessPopUpTo: String? = null)
