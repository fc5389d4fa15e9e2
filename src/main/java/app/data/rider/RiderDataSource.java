package app.data.rider;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

import dispatchers.IoDispatcher;

import requests.CacheCleaner;

/**
 * Holds the context, rider API, localization source and IO dispatcher for rider data loading.
 */
public final class RiderDataSource {
    public final Context context;
    public final CoroutineDispatcher dispatcher;
    public final CacheCleaner localizationSource;
    public final RiderApi settings;

    /**
     * The IoDispatcher passed in is stored as the general dispatcher field.
     */
    public RiderDataSource(Context context, RiderApi settings, CacheCleaner localizationSource, IoDispatcher dispatcher) {
        this.context = context;
        this.settings = settings;
        this.localizationSource = localizationSource;
        this.dispatcher = dispatcher;
    }
}
