package app.network;

import collections.CollectionUtils;

import net.BaseNetworkClient;
import net.NetworkConfig;

import okhttp3.OkHttpClient;

import app.preferences2.RiderAppPreferencesRepository;

import support.RequestDispatcher;

import text.TextHelpers;

public final class ApiClient extends BaseNetworkClient {
    /**
     * Keeps only the part before the first "-", so "7.01-beta" would become "7.01"; "7.01" itself
     * stays the same.
     */
    public static final String appVersion = (String) CollectionUtils.first(TextHelpers.split("7.01", new String[]{"-"}, 0, 6));
    public final RequestDispatcher dispatcher;
    public final OkHttpClient httpClient;
    public final RiderAppPreferencesRepository tokenStore;

    public ApiClient(NetworkConfig networkConfig, RiderAppPreferencesRepository riderAppPreferencesRepository, RequestDispatcher requestDispatcher) {
        this.tokenStore = riderAppPreferencesRepository;
        this.dispatcher = requestDispatcher;
        // Starts from the shared base client, so the interceptor is added only to this copy.
        OkHttpClient.Builder builder = networkConfig.baseClient.newBuilder();
        // The interceptor holds this client before the constructor has finished, but it reads only
        // the static appVersion field.
        builder.addInterceptor(new AuthHeaderInterceptor(this));
        this.httpClient = builder.build();
    }
}
