/*
 * Adds fixed client headers to every outgoing OkHttp request: the public key, the OS name, the OS
 * release and the app version. It then passes the header builder, the original request and the
 * chain to LanguageHeaderCoroutine, which runs under runBlocking. Any throwable, checked ones
 * included, is rethrown unchanged.
 */
package app.network;

import android.os.Build;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.EmptyCoroutineContext;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    public final ApiClient client;

    public AuthHeaderInterceptor(ApiClient apiClient) {
        this.client = apiClient;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) {
        try {
            ApiClient client = this.client;
            Request request = chain.request();
            // request() is called a second time, so request keeps the untouched original while
            // only the builder gets the headers.
            Request.Builder builder = chain.request().newBuilder();
            builder.header("App-Public-Key", "YOUR_APP_PUBLIC_KEY");
            builder.header("device-os", "ANDROID");
            builder.header("device-os-version", Build.VERSION.RELEASE);
            builder.header("app-version", ApiClient.appVersion);
            LanguageHeaderCoroutine coroutine = new LanguageHeaderCoroutine(client, builder, request, chain);
            // runBlocking holds the OkHttp thread until the coroutine finishes, and the
            // coroutine's value is the response returned here.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, coroutine);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them on intercept.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is and the
        // method never actually returns.
        throw (T) thrown;
    }
}
