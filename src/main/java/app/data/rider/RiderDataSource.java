/*
 * Bundles the context, API, localization request handler and dispatcher that the load-app call
 * needs, and builds a CachedFetcher for that call. The fetcher pairs a LoadAppCall, which gets
 * this source and the coordinates, with a LoadAppRefresh, and runs on the injected dispatcher.
 */
package app.data.rider;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;



import core.request.RequestHandler;

public final class RiderDataSource {
    public final Context context;
    public final CoroutineDispatcher dispatcher;
    public final RequestHandler localizationSource;
    public final RiderApi settings;

    public RiderDataSource(Context context, RiderApi settings, RequestHandler localizationSource, CoroutineDispatcher dispatcher) {
        this.context = context;
        this.settings = settings;
        this.localizationSource = localizationSource;
        this.dispatcher = dispatcher;
    }

    /** The open-app ping with the device's location ({@code POST user/load/app}); its answer says whether to keep sending locations. */
    public final app.fetch.CachedFetcher<tormevan.app.data.app.LoadApp> fetchedLoadApp(double longitude, double latitude) {
        // A new fetcher is built on every call. Longitude comes before latitude both here and in
        // LoadAppCall's constructor.
        return new app.fetch.CachedFetcher<>(new LoadAppCall(this, longitude, latitude), this.dispatcher, null, new LoadAppRefresh(this));
    }
}
