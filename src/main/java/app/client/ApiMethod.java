package app.client;

import base.ApiFeature;

/**
 * Base for api methods, holding the listener, needed features and auto-resolve flag; methodKey is
 * not kept.
 */
public abstract class ApiMethod<A, L> {
    public final ListenerHolder listenerHolder;
    public final ApiFeature[] features;
    public final boolean autoResolve;

    public ApiMethod(ListenerHolder<L> listenerHolder, ApiFeature[] features, boolean autoResolve, int methodKey) {
        this.listenerHolder = listenerHolder;
        this.features = features;
        this.autoResolve = autoResolve;
    }
}
