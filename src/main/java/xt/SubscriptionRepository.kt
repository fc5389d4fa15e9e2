package xt

import bz.CacheCleaner
import app.user.UserRepositoryImpl
import ds.d0_2
import gj.b0_2
import ks.b_2

/**
 * Bundles the API, the fleet and area source, the cache refresher and the converter so each action
 * needs only this one dependency.
 */
class SubscriptionRepository(
    val api: SubscriptionApi,
    val areaProvider: UserRepositoryImpl,
    val refresher: CacheCleaner,
    settings: b_2,
    val converter: b0_2
) {
    val settings: d0_2 = settings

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
