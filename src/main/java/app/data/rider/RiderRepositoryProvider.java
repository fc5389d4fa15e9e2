/*
 * Implements UpdateChecker by handing out a CachedFetcher for the open-app call. The fetcher is
 * built from an OpenAppCall and an OpenAppRefresh, and both receive this provider, whose fields
 * carry the context, API, localization handler and dispatcher.
 */
package app.data.rider;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;



import app.fetch.CachedFetcher;

import core.request.RequestHandler;

import core.data.app.UpdateChecker;

public final class RiderRepositoryProvider implements UpdateChecker {
    public final Context context;
    public final RequestHandler localizationSource;
    public final CoroutineDispatcher dispatcher;
    public final RiderApi settings;

    public RiderRepositoryProvider(Context context, RiderApi riderApi, RequestHandler localizationSource, CoroutineDispatcher dispatcher) {
        this.context = context;
        this.settings = riderApi;
        this.localizationSource = localizationSource;
        this.dispatcher = dispatcher;
    }

    @Override // core.data.app.UpdateChecker
    public final CachedFetcher createFetcher() {
        // Each call returns a fresh fetcher that runs on the injected dispatcher.
        return new CachedFetcher<>(new OpenAppCall(this), this.dispatcher, null, new OpenAppRefresh(this));
    }
}
