package app.stripe

import app.fetch.CachedFetcher
import com.google.android.gms.internal.mlkit_vision_face_bundled.v
import dz.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lj.r_2
import okhttp3.ResponseBody

class CreateEphemeralKeyCoroutine (
    private val provider: StripeApi,
    private val apiVersion: String,
    private val callback: r_2
) {

    /**
     * Fetches the key off the main thread, then reports the outcome to the callback on the main
     * dispatcher.
     */
    suspend fun run() {

        try {
            val repository = provider.stripeRepository
            // The fetcher tries the network request with the repository cache, and on failure runs
            // the fallback, which clears that cache.
            val body =    CachedFetcher(
                inputAction = FetchStripeKey(repository, apiVersion),
                inputCache = repository.cache,
                inputFallback = FetchStripeKeyFallback(repository)
            ).flow
                .v()

            // The callback is invoked on Main, so it may touch UI state directly.
            withContext(Dispatchers.Main) {
                SuccessHandler(callback, body).run()
            }
        } catch (e: Exception) {
            // Any exception, including one thrown while reading the body, is logged and then
            // reported as a failure.
            a_2.a.b(e)
            withContext(Dispatchers.Main) {
                FailureHandler(callback).run()
            }
        }

    }

    class FailureHandler (
        private val callback: r_2
    ) {
        suspend fun run() {
            callback.a()
        }
    }


    class SuccessHandler (
        private val callback: r_2,
        private val body: ResponseBody
    ) {
        /**
         * Reads the whole body as a string here, on the main dispatcher.
         */
        suspend fun run() {
            callback.b(body.string())
        }
    }

}
