/*
 * Collects interceptors in a Builder, then builds its own OkHttp client with them in the order
 * they were added. It also looks up Moshi adapters for response types on a Moshi set up by
 * JsonModule.
 */
package core.network

import app.json.JsonModule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * A client built from a [Builder] of interceptors; CachedFetcher uses it to read a 400 body with
 * the app's Moshi set-up (the one the Retrofit services use, see [JsonModule]).
 */
class ApiClient(builder: Builder) {

    class Builder {
        /**
         * Kept in insertion order. The client adds them in this order, so the first one added sees
         * the request first.
         */
        internal val interceptors = mutableListOf<Interceptor>()

        fun addInterceptor(interceptor: Interceptor): Builder = apply { interceptors += interceptor }
    }

    /**
     * Starts from a new OkHttpClient.Builder rather than one derived from another client, so only
     * the builder's interceptors apply.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .apply { builder.interceptors.forEach { addInterceptor(it) } }
        .build()

    /**
     * Each ApiClient builds its own Moshi instance when it is constructed.
     */
    private val moshi: Moshi = JsonModule().provideMoshi()

    /** The converter (Moshi adapter) that turns a response body into [type]. */
    fun <T> findConverter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)
}
