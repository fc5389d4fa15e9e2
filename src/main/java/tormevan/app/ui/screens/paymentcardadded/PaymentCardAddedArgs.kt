/*
 * Navigation arguments for the payment-card-added screen, passed as JSON.
 */
package tormevan.app.ui.screens.paymentcardadded

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentCardAddedArgs(
    val onDismissPopUpTo: String? = null,
)
