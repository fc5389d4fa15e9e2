package tormevan.app.ui.screens.paymentsuccess

import gj.p_2

/**
 * Both fields default to null, so either may be absent from the JSON and the adapter falls back to
 * the defaults.
 */
@p_2(generateAdapter = true)
data class PaymentSuccessArgs(
    val message: String? = null,
    val onDismissPopUpTo: String? = null
)
