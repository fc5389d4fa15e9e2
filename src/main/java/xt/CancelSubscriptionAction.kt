/*
 * Posts a cancel for the subscription id fixed at construction.
 */
package xt

class CancelSubscriptionAction(private val repository: SubscriptionRepository,
                               private val subscriptionId: Int) {
    suspend operator fun invoke() = repository.api.cancel(subscriptionId)
}
