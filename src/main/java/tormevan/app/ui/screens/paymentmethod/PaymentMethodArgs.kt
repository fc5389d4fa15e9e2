/*
 * Navigation arguments for the payment method screen, passed as JSON; only controlFlow lacks a
 * default.
 */
package tormevan.app.ui.screens.paymentmethod

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodArgs(
    val controlFlow: String,
    val amount: Long? = null,
    val closeButton: Boolean = false,
    val afterSuccessPopUp: Boolean = false,
    val selectCorporate: Boolean = false
)
