/*
 * Clears the repository's refresher and is the cancel CachedFetcher's last argument.
 */
package xt

class RefreshAfterCancel(private val repository: SubscriptionRepository) {
    suspend operator fun invoke() {
        repository.refresher.clear()
    }
}
