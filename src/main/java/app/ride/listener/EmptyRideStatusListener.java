/*
 * Implements a Compose disposable effect result whose dispose step does nothing.
 */
package app.ride.listener;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyRideStatusListener implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
