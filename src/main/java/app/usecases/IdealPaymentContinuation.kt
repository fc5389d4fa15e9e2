/*
 * Fetches an iDEAL payment intent for the stored amount by building a CachedFetcher on the Stripe
 * repository's scope, with the awaiting variant as the unauthorized fallback.
 */
package app.usecases

import app.fetch.CachedFetcher
import app.payment2.stripePaymentIntent
import app.payment2.stripePaymentIntentAwait
import kotlinx.coroutines.flow.first

class IdealPaymentContinuation(
    private val idealUseCase: StripeIdealUseCase,
    private val amount: Long
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Suspends for the flow's first emission and returns it; an empty flow makes first()
        // throw.
        return CachedFetcher(
            dispatcher = idealUseCase.stripeRepository.scope,
            fetcher = { idealUseCase.stripeRepository.stripePaymentIntent(amount, "IDEAL") },
            onUnauthorized = { idealUseCase.stripeRepository.stripePaymentIntentAwait() }
        ).flow.first()
    }
}
