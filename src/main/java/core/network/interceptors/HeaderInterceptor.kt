/*
 * An OkHttp interceptor that hands each request to a suspend routine and blocks until that routine
 * has added the header and the chain has answered.
 */
package core.network.interceptors

import app.preferences.AppPreferencesRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request with the stored session token (AuthHeaderCoroutine: `Authorization: Basic`
 * of "token:"); without a token the request goes out unsigned.
 */
class HeaderInterceptor(val source: AppPreferencesRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // intercept is synchronous, so runBlocking holds the calling network thread while the
        // stored token is read.
        return runBlocking { AuthHeaderCoroutine(this@HeaderInterceptor, request.newBuilder(), request, chain).invoke() }
    }
}
