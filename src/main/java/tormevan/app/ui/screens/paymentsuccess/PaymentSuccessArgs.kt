/*
 * Data handed to the payment success screen; both fields are optional and default to null.
 */
package tormevan.app.ui.screens.paymentsuccess

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSuccessArgs(
    val message: String? = null,
    val onDismissPopUpTo: String? = null
)
