/*
 * Carries a payment amount, its display text, method, provider and optional dismiss route, and
 * Moshi generates its JSON adapter.
 */
package tormevan.app.ui.screens.fenbetro

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FenbeTroArgs(
    val amount: Long,
    val amountFormatted: String,
    val paymentMethodId: String?,
    val paymentProvider: String,
    val onDismissPopUpTo: String? = null,
)
