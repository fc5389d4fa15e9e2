/*
 * Fetches the confirmation response for a charge by its client secret through CachedFetcher. It
 * suspends until the fetcher's flow emits.
 */
package app.stripe2

import app.fetch.CachedFetcher
import app.payment2.stripeChargeHandledIntentAwait
import app.payment2.stripeChargeHandledIntent
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.ConfirmPaymentIntentResponse

suspend fun StripeManager.chargeHandledIntent(
    clientSecret: String
): ConfirmPaymentIntentResponse {
    // Only the first emission is taken, and collection then stops.
    val packetCheck = CachedFetcher(
        { repository.stripeChargeHandledIntent(clientSecret) },
        repository.scope,
        onUnauthorized = { repository.stripeChargeHandledIntentAwait() },
    ).flow.first()
    return packetCheck
}
