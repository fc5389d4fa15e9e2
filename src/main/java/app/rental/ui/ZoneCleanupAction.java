/*
 * Cleanup result for a Compose DisposableEffect: on dispose it reads the Marker currently held in
 * the given State and removes it from the map, doing nothing when the State holds null.
 */
package app.rental.ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import com.google.android.gms.maps.model.Marker;

public final class ZoneCleanupAction implements DisposableEffectResult {
    public final State $currentWrapper;

    public ZoneCleanupAction(State stateHolder) {
        this.$currentWrapper = stateHolder;
    }

    @Override
    public final void dispose() {
        // The State is read at dispose time, so the latest marker is removed, not the one present
        // when the effect started.
        Marker markerWrapper = (Marker) this.$currentWrapper.getValue();
        if (markerWrapper != null) {
            markerWrapper.remove();
        }
    }
}
