package app.holder;

import app.cache.CacheCleaner;

/**
 * Immutable holder that groups the state, cache cleaner and dispatcher for passing around
 * together.
 */
public final class ConfigBundle {
    public final AppState state;
    public final CacheCleaner config;
    public final ds.d0_2 logger;

    public ConfigBundle(AppState appState, CacheCleaner cacheCleaner, ks.b_2 dispatcher) {
        this.state = appState;
        this.config = cacheCleaner;
        // The dispatcher is stored in a field typed as the logger type.
        this.logger = dispatcher;
    }
}
