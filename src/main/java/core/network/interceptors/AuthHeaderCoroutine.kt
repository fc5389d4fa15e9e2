/*
 * Suspending body of the header interceptor. It reads the preferences once. If an access token is
 * set, it sends the request with a Basic Authorization header that uses the token as user name and
 * an empty password; otherwise it sends the request with only its method and body reapplied.
 */
package core.network.interceptors

import android.util.Base64
import app.preferences.AppPreferences
import kotlinx.coroutines.flow.first
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderCoroutine(
    private val client: HeaderInterceptor,
    private val requestBuilder: Request.Builder,
    private val request: Request,
    private val chain: Interceptor.Chain
) {
    suspend operator fun invoke(): Response {
        val source = client.source
        val preferences = (
            source.getPreferences().first()
        ) as AppPreferences
        val credentials = preferences.accessToken
        if (credentials.length <= 0) {
            return chain.proceed(requestBuilder.apply { method(request.method, request.body) }.build())
        }
        // For example, token "abc" becomes "abc:", which encodes to "YWJjOg==" and is sent as
        // "Basic YWJjOg==".
        val userPass = credentials + ":"
        val bytes = userPass.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps line breaks out of the header value.
        val encoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
        requestBuilder.header("Authorization", "Basic $encoded")
        requestBuilder.method(request.method, request.body)
        return chain.proceed(requestBuilder.build())
    }
}
