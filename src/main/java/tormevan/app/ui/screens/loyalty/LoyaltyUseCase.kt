package tormevan.app.ui.screens.loyalty

import app.fetch.CachedFetcher
import app.holder.ConfigBundle
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import tormevan.app.data.loyalty.LoyaltyBody
import tormevan.app.data.loyalty.LoyaltyResponse

/**
 * The loyalty programme as LoyaltyViewModel reads it (`loyaltyUseCase(Unit)`): the levels, the
 * rider's active level and the info text from `POST user/loyalty`, sent with the device's time
 * zone; a 401 logs the rider out (the repository's RequestHandler).
 */
operator fun ConfigBundle.invoke(@Suppress("UNUSED_PARAMETER") params: Unit): Flow<LoyaltyResponse> =
    CachedFetcher(
        { state.getLoyalty(LoyaltyBody(timezone = TimeZone.getDefault().id)) },
        logger,
        null,
        { config.clear() },
    ).flow
