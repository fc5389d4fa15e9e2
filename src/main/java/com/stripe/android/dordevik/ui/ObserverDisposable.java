package com.stripe.android.dordevik.ui;

import androidx.lifecycle.Lifecycle;

import i2.Disposable;

/**
 * Handle that detaches the visibility observer from its lifecycle when disposed.
 */
public final class ObserverDisposable implements Disposable {
    public final Lifecycle lifecycle;
    public final ActivityVisibilityObserver observer;
    
    public ObserverDisposable(Lifecycle lifecycle, ActivityVisibilityObserver observer) {
        super();
        this.lifecycle = lifecycle;
        this.observer = observer;
    }
    
    @java.lang.Override
    public final void dispose() {
        // Removing an observer that is not registered does nothing, so repeated dispose calls are
        // harmless.
        lifecycle.removeObserver(observer);
    }
}
