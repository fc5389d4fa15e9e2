/*
 * Wraps each subscription call in a CachedFetcher built from one action class and one refresh
 * class, all sharing this repository's API, dispatcher and Moshi. The subscriptions list is handed
 * back as a fetcher the caller keeps. Purchase, cancel and FAQ build a new fetcher per call and
 * return the first value its flow emits. Only purchase supplies an error mapper; the others pass
 * null.
 */
package xt

import core.request.RequestHandler
import app.user.UserRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import com.squareup.moshi.Moshi
import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first
import tormevan.app.data.subscription.Faq
import tormevan.app.data.subscription.SubscriptionsResponse

class SubscriptionRepository(
    val api: SubscriptionApi,
    val areaProvider: UserRepositoryImpl,
    val refresher: RequestHandler,
    settings: CoroutineDispatcher,
    val converter: Moshi
) {
    /**
     * Turns the constructor parameter into a property, so every fetcher built below gets this same
     * dispatcher.
     */
    val settings: CoroutineDispatcher = settings

    /**
     * Produced anew for each fetch. Longitude, latitude and area may be null, and a null value is
     * dropped from the query.
     */
    data class SubscriptionFetcherArgs(
        val userLongitude: Double?,
        val userLatitude: Double?,
        val areaId: Int?,
        val fleetId: Int
    )

    /** The subscriptions on sale for the arguments [args] gives at each fetch (location, area, fleet). */
    fun createSubscriptionsFetcher(args: suspend () -> SubscriptionFetcherArgs): CachedFetcher<SubscriptionsResponse> =
        CachedFetcher({ FetchSubscriptionsAction(args, this).invoke() }, settings, null, { RefreshAfterSubscriptions(this).invoke() })

    /** Buys a subscription; a refusal (e.g. not enough money) comes back as PurchaseResponseError. */
    suspend fun purchaseSubscription(subscriptionId: Int): PurchaseResponse = CachedFetcher<PurchaseResponse>(
        { PurchaseSubscriptionAction(this, subscriptionId).invoke() },
        settings,
        { PurchaseErrorMapper(this).invoke(it) },
        { RefreshAfterPurchase(this).invoke() },
    ).flow.first()

    suspend fun cancelSubscription(subscriptionId: Int) {
        CachedFetcher({ CancelSubscriptionAction(this, subscriptionId).invoke() }, settings, null, { RefreshAfterCancel(this).invoke() }).flow.first()
    }

    suspend fun faq(): Faq =
        CachedFetcher({ FetchFaqAction(this).invoke() }, settings, null, { RefreshAfterFaq(this).invoke() }).flow.first()
}
