/*
 * Reads the stored preferences once, suspending until the token store emits, sets a Language
 * header from the app language code on the given builder, and proceeds down the OkHttp chain with
 * the rebuilt request.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LanguageHeaderCoroutine(
    private val client: ApiClient,
    private val requestBuilder: Request.Builder,
    private val originalRequest: Request,
    private val chain: Interceptor.Chain,
) : suspend (CoroutineScope) -> Response {
    override suspend operator fun invoke(scope: CoroutineScope): Response {
        val settings = client.tokenStore.getPreferences().first()
        requestBuilder.header("Language", settings.appLanguageCode)
        // Copies the method and body of the original request so that adding the header does not
        // change what is sent.
        requestBuilder.method(originalRequest.method, originalRequest.body)
        return chain.proceed(requestBuilder.build())
    }
}
