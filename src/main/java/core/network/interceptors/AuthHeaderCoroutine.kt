package core.network.interceptors

import android.util.Base64
import common.BottomSheetContentLambda
import datastore.Preferences
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderCoroutine(
    private val client: FlowState,
    private val requestBuilder: Request.Builder,
    private val request: Request,
    private val chain: Interceptor.Chain
) {
    suspend operator fun invoke(): Response {
        val source = client.source
        val preferences = com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.v(
            source.preferencesFlow()
        ) as Preferences
        val credentials = preferences.credentials
        // With empty credentials the request is sent on without an Authorization header.
        if (credentials.length <= 0) {
            return chain.proceed(requestBuilder.apply { method(request.method, request.body) }.build())
        }
        // Basic auth payload is "credentials:" encoded in Base64 without line breaks, since a
        // wrapped value would break the header.
        val userPass = BottomSheetContentLambda.concat(credentials, ":")
        val bytes = userPass.toByteArray(Charsets.UTF_8)
        val encoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
        requestBuilder.header("Authorization", "Basic $encoded")
        requestBuilder.method(request.method, request.body)
        return chain.proceed(requestBuilder.build())
    }
}
