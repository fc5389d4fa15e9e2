/*
 * Clears the repository's refresher and is the purchase CachedFetcher's last argument.
 */
package xt

class RefreshAfterPurchase(private val repository: SubscriptionRepository) {
    suspend operator fun invoke() {
        repository.refresher.clear()
    }
}
