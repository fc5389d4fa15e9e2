/*
 * Carries screen arguments; only amount is optional, defaulting to null.
 */
package tormevan.app.ui.screens.insufficientfunds

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsufficientFundsArgs(
        val paymentMethodFlow: Boolean,
        val controlFlow: String,
        val amount: Long? = null
)
