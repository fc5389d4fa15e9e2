/*
 * Fetches the FAQ for the user's fleet, reading the fleet id afresh on each call.
 */
package xt

import tormevan.app.data.subscription.Faq

class FetchFaqAction(private val repository: SubscriptionRepository) {
    suspend operator fun invoke(): Faq {
        val fleetId = repository.areaProvider.getUserFleetId()
        return repository.api.fetchFaq(fleetId)
    }
}
