/*
 * Listens for marker clicks on the map. For each click it launches a VehicleSelectionCoroutine in
 * the given scope and hands it the clicked marker, the sharing and card view models, the
 * MapController, the header status, the timer state and both callbacks. onMarkerClick returns true
 * straight after launching, without waiting for the coroutine.
 */
package app.sharing.coroutines;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import app.home.compose.HeaderStatus;
import map.MapController;
import markers.MarkerWrapper;
import androidx.compose.runtime.MutableState;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

public final class SharingEventHandler implements MapController.MarkerListener {
    public final CoroutineScope scope;
    public final MapController navigator;
    public final Function1 onError;
    /**
     * Captured once at construction, so every launched coroutine gets this value even if the
     * header status changes later.
     */
    public final HeaderStatus headerStatus;
    public final MutableState timerState;
    public final SharingHomeViewModel sharingViewModel;
    public final Function1 onConfirm;
    public final VehicleCardViewModel viewModel;

    public SharingEventHandler(CoroutineScope scope, SharingHomeViewModel sharingViewModel, MapController navigator, Function1 onConfirm, VehicleCardViewModel viewModel, HeaderStatus headerStatus, MutableState timerState, Function1 onError) {
        this.scope = scope;
        this.sharingViewModel = sharingViewModel;
        this.navigator = navigator;
        this.onConfirm = onConfirm;
        this.viewModel = viewModel;
        this.headerStatus = headerStatus;
        this.timerState = timerState;
        this.onError = onError;
    }

    @Override
    public final boolean onMarkerClick(MarkerWrapper marker) {
        // The empty context adds nothing to the scope's own context. launch returns before the
        // selection work runs.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VehicleSelectionCoroutine(sharingViewModel, marker, navigator, onConfirm, viewModel, headerStatus, timerState, onError, null));
        // The return value is fixed and does not depend on how the selection coroutine ends.
        return true;
    }
}
