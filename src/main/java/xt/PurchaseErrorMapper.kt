/*
 * Implements a plain (String) -> PurchaseResponseError function, so the repository can hand it to
 * CachedFetcher as the error mapper.
 */
package xt

import app.ui.common.parseErrorResponse
import tormevan.app.data.subscription.PurchaseResponseError

// Parses a raw error body into a PurchaseResponseError.
class PurchaseErrorMapper(private val repository: SubscriptionRepository): (String) -> PurchaseResponseError {
    override fun invoke(raw: String): PurchaseResponseError {
        // Builds a fresh Moshi adapter on each call and passes it with the raw body to
        // parseErrorResponse.
        return parseErrorResponse(repository.converter.adapter(PurchaseResponseError::class.java), raw)
    }
}
