package xt

import bz.CacheCleaner
import app.user.UserRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import com.squareup.moshi.Moshi

/**
 * Bundles the API, the fleet and area source, the cache refresher and the converter so each action
 * needs only this one dependency.
 */
class SubscriptionRepository(
    val api: SubscriptionApi,
    val areaProvider: UserRepositoryImpl,
    val refresher: CacheCleaner,
    settings: CoroutineDispatcher,
    val converter: Moshi
) {
    val settings: CoroutineDispatcher = settings

    /**
     * Inputs for fetchSubscriptions; fleetId is required, while location and area may be null.
     */
    data class SubscriptionFetcherArgs(
        val userLongitude: Double?,
        val userLatitude: Double?,
        val areaId: Int?,
        val fleetId: Int
    )
}
