/*
 * A single shared interceptor, reachable only through instance, that logs the method, URL, status
 * and body of every response with a status outside 200 to 299.
 */
package core.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/** Logs the body of every unsuccessful response (read through peekBody, so the body stays readable). */
class ResponseBodyInterceptor private constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            // A Timber tag applies only to the next log call, so these two lines must stay
            // together.
            Timber.tag("HTTP")
            // peekBody copies at most MAX_LOGGED_BYTES into its own buffer, so a 100 KB error body
            // logs only its first 64 KB.
            Timber.d("%s %s -> %d %s", chain.request().method, chain.request().url, response.code, response.peekBody(MAX_LOGGED_BYTES).string())
        }
        return response
    }

    companion object {
        private const val MAX_LOGGED_BYTES = 64L * 1024

        @JvmField
        val instance = ResponseBodyInterceptor()
    }
}
