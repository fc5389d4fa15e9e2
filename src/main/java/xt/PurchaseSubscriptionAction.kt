/*
 * Posts a purchase for its fixed subscription id and returns the success body.
 */
package xt

class PurchaseSubscriptionAction(private val repository: SubscriptionRepository,
                                 private val subscriptionId: Int) {
    suspend operator fun invoke() = repository.api.purchase(subscriptionId)
}
