/*
 * Wraps a cached fetcher of the subscriptions response so the screen can force a reload by
 * invalidating it; refresh suspends only as long as invalidate does.
 */
package state

import app.fetch.CachedFetcher
import tormevan.app.data.subscription.SubscriptionsResponse

/**
 * The subscriptions screen's refresh: invalidating the fetcher makes it load the passes again
 * (SubscriptionRouteCollector runs it each time the screen is started again, e.g. back from the
 * wallet; the area and list callbacks launch it).
 */
class SubscriptionState(private val fetcher: CachedFetcher<SubscriptionsResponse>) {
    suspend fun refresh() {
        fetcher.invalidate()
    }
}
