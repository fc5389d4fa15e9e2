/*
 * Base for API methods. It carries a listener holder, a feature array and an auto-resolve flag,
 * and the constructor stores each one unchanged.
 */
package app.client;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;

public abstract class ApiMethod<A, L> {
    public final ListenerHolder listenerHolder;
    public final Feature[] features;
    public final boolean autoResolve;

    public ApiMethod(ListenerHolder<L> listenerHolder, Feature[] features, boolean autoResolve, int methodKey) {
        this.listenerHolder = listenerHolder;
        this.features = features;
        this.autoResolve = autoResolve;
    }
}
