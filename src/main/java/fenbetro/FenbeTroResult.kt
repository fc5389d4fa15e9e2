/*
 * Carries the amount, payment method and provider back to the caller as a serializable navigation
 * result.
 */
package fenbetro

import java.io.Serializable

data class FenbeTroResult(
    val amount: Long,
    val paymentMethodId: String?,
    val paymentProvider: String,
): Serializable
