/*
 * Fetches a Bancontact payment intent for the stored amount by building a CachedFetcher on the
 * Stripe repository's scope, with the awaiting variant as the unauthorized fallback.
 */
package app.usecases

import app.fetch.CachedFetcher
import app.payment2.stripePaymentIntent
import app.payment2.stripePaymentIntentAwait
import kotlinx.coroutines.flow.first

class BancontactPaymentContinuation(
    private val bancontactUseCase: StripeBancontactUseCase,
    private val amount: Long
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Suspends until the fetcher's flow emits and returns that first value; if the flow
        // completes without emitting, first() throws NoSuchElementException.
        return CachedFetcher(
            dispatcher = bancontactUseCase.stripeRepository.scope,
            fetcher = { bancontactUseCase.stripeRepository.stripePaymentIntent(
                amount,
                "BANCONTACT"
            ) },
            onUnauthorized = { bancontactUseCase.stripeRepository.stripePaymentIntentAwait() }
        ).flow.first()
    }
}
