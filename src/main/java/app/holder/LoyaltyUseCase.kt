package app.holder

import app.fetch.CachedFetcher
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import tormevan.app.data.loyalty.LoyaltyResponse
import tormevan.app.data.loyalty.LoyaltyBody

/**
 * The loyalty programme as the loyalty screen shows it (levels, the active level, info), fetched
 * for the device's time zone when collected; a 401 clears the session through the cache cleaner.
 */
operator fun ConfigBundle.invoke(params: Unit): Flow<LoyaltyResponse> =
    CachedFetcher({ state.getLoyalty(LoyaltyBody(TimeZone.getDefault().id)) }, logger, null, { config.clear() }).flow
