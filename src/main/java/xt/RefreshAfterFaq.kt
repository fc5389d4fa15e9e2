/*
 * Clears the repository's refresher and is the FAQ CachedFetcher's last argument.
 */
package xt

class RefreshAfterFaq(private val repository: SubscriptionRepository) {
    suspend operator fun invoke() {
        repository.refresher.clear()
    }
}
