/*
 * Bundles a HolderApi, a RequestHandler and a coroutine dispatcher into final fields set once by
 * the constructor; logger holds the dispatcher and config the handler.
 */
package app.holder;

import core.request.RequestHandler;

public final class ConfigBundle {
    public final HolderApi state;
    public final RequestHandler config;
    public final kotlinx.coroutines.CoroutineDispatcher logger;

    public ConfigBundle(HolderApi appState, RequestHandler cacheCleaner, kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        this.state = appState;
        this.config = cacheCleaner;
        this.logger = dispatcher;
    }
}
