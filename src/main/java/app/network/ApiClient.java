/*
 * Builds the app's HTTP client from the factory's base OkHttpClient and adds an
 * AuthHeaderInterceptor that holds this instance. It keeps the Moshi instance and the preferences
 * repository alongside the client.
 */
package app.network;

import kotlin.collections.CollectionsKt;

import com.squareup.moshi.Moshi;
import core.network.interceptors.HttpClientFactory;

import okhttp3.OkHttpClient;

import app.preferences2.RiderAppPreferencesRepository;


import kotlin.text.StringsKt;

public final class ApiClient {
    /**
     * Keeps the text before the first hyphen. "7.01" has no hyphen and stays "7.01", while
     * "7.01-beta" would give "7.01".
     */
    public static final String appVersion = (String) CollectionsKt.first(StringsKt.split("7.01", new String[]{"-"}, false, 0));
    public final Moshi moshi;
    public final OkHttpClient httpClient;
    public final RiderAppPreferencesRepository tokenStore;

    public ApiClient(HttpClientFactory networkConfig, RiderAppPreferencesRepository riderAppPreferencesRepository, Moshi requestDispatcher) {
        this.tokenStore = riderAppPreferencesRepository;
        this.moshi = requestDispatcher;
        OkHttpClient.Builder builder = networkConfig.baseClient.newBuilder();
        // The interceptor receives this while the constructor is still running. Its constructor
        // only stores the reference, so the fields are all set by the time a request passes
        // through it.
        builder.addInterceptor(new AuthHeaderInterceptor(this));
        this.httpClient = builder.build();
    }
}
