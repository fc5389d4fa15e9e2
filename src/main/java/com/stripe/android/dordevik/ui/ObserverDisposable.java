/*
 * Links a lifecycle observer to a Compose disposable effect. The constructor only stores the
 * lifecycle and the observer.
 */
package com.stripe.android.dordevik.ui;

import androidx.lifecycle.Lifecycle;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.DefaultLifecycleObserver;

public final class ObserverDisposable implements DisposableEffectResult {
    public final Lifecycle lifecycle;
    public final DefaultLifecycleObserver observer;
    
    public ObserverDisposable(Lifecycle lifecycle, DefaultLifecycleObserver observer) {
        super();
        this.lifecycle = lifecycle;
        this.observer = observer;
    }
    
    @java.lang.Override
    public final void dispose() {
        // Undoes a registration made by the caller, since this class never calls addObserver
        // itself.
        lifecycle.removeObserver(observer);
    }
}
