/*
 * Derives the base client from the shared one and registers itself as an interceptor on it. Every
 * response passes back through intercept. When the server sent a Date header, intercept passes the
 * server time, a one-way delay estimate and a monotonic clock reading to the calibration routine,
 * then returns the response unchanged.
 */
package core.network.interceptors

import android.os.SystemClock
import app.preferences.AppPreferencesRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Builds the base client of the API client: the shared OkHttp client plus the auth header, and
 * a calibration of the device clock against the server's `Date` header (TimeCalibrationCoroutine
 * stores it; the signed SMS requests read it).
 */
class HttpClientFactory(
    interceptor: HeaderInterceptor,
    val repository: AppPreferencesRepository,
    client: OkHttpClient,
) : Interceptor {

    /**
     * newBuilder keeps the shared client's settings. The header interceptor is added first, so
     * requests are signed before this interceptor proceeds.
     */
    @JvmField
    val baseClient: OkHttpClient = client.newBuilder()
        .addInterceptor(interceptor)
        .addInterceptor(this)
        .build()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // getDate returns null when the header is missing or cannot be parsed as an HTTP date,
        // which skips calibration.
        val serverDate = response.headers.getDate("Date")
        if (serverDate != null) {
            // Half the round trip is added, as the server stamped the answer mid-way.
            val offsetMillis = (response.receivedResponseAtMillis - response.sentRequestAtMillis) / 2
            // elapsedRealtime is monotonic and ignores changes to the wall clock. Example: sent at
            // 1000 ms and received at 1300 ms gives an offset of 150 ms.
            runBlocking { TimeCalibrationCoroutine(this@HttpClientFactory, serverDate.toInstant(), offsetMillis, SystemClock.elapsedRealtime()).invoke() }
        }
        return response
    }
}
