/*
 * Fetches a Sumsub access token for a verification id through a CachedFetcher built for each call.
 */
package sumsub

import app.fetch.CachedFetcher
import core.request.RequestHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import tormevan.app.data.sumsub.Sumsub

/**
 * The ID-verification (Sumsub) access token of a verification the backend started
 * (`GET user/sumsub/access/token`, AppComponent binding 33).
 */
class SumsubRepository(
    val api: SumsubApi,
    val cacheCleaner: RequestHandler,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * A new fetcher per call means nothing is reused between calls; first() waits for the flow's
     * first value and then stops collecting.
     */
    suspend fun fetchAccessToken(userVerificationId: String): Sumsub =
        CachedFetcher({ sumsubTokenCoroutine(this, userVerificationId) }, dispatcher, null, { sumsubDataCoroutine(this) }).flow.first()
}
