/*
 * Fetches a Stripe ephemeral key and reports it to an EphemeralKeyUpdateListener. The key body
 * comes from the first emission of a CachedFetcher built from FetchStripeKey, with
 * FetchStripeKeyFallback as the unauthorized handler. Both listener calls run on the main
 * dispatcher.
 */
package app.stripe

import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.stripe.android.EphemeralKeyUpdateListener
import okhttp3.ResponseBody

class CreateEphemeralKeyCoroutine (
    private val provider: StripeApi,
    private val apiVersion: String,
    private val callback: EphemeralKeyUpdateListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        try {
            val repository = provider.context
            val body =    CachedFetcher(
                fetcher = FetchStripeKey(repository, apiVersion),
                dispatcher = repository.cache,
                onUnauthorized = FetchStripeKeyFallback(repository)
            ).flow
                .first()

            withContext(Dispatchers.Main) {
                SuccessHandler(callback, body).run()
            }
        } catch (e: Exception) {
            Timber.e(e)
            withContext(Dispatchers.Main) {
                FailureHandler(callback).run()
            }
        }

    }

    class FailureHandler (
        private val callback: EphemeralKeyUpdateListener
    ) {
        suspend fun run() {
            callback.onKeyUpdateFailure(0, "")
        }
    }


    class SuccessHandler (
        private val callback: EphemeralKeyUpdateListener,
        private val body: ResponseBody
    ) {
        suspend fun run() {
            // string() reads the whole body once; its raw text is passed on as the key.
            callback.onKeyUpdate(body.string())
        }
    }

}
