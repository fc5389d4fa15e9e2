/*
 * Listens for map clicks. On each click it launches a CardRefreshCoroutine in the given scope,
 * bound to the card and sharing view models.
 */
package app.sharing.coroutines;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import map.MapController;
import com.google.android.gms.maps.model.LatLng;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

public final class MapClickListener implements MapController.ClickListener {
    public final CoroutineScope scope;
    public final SharingHomeViewModel sharingViewModel;
    public final VehicleCardViewModel viewModel;

    public MapClickListener(CoroutineScope scope, VehicleCardViewModel viewModel, SharingHomeViewModel sharingViewModel) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.sharingViewModel = sharingViewModel;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // The clicked position is not used. launch returns at once, so the map callback does not
        // wait for the refresh. The empty context adds nothing to the scope's own context, and
        // DEFAULT start schedules the coroutine immediately.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CardRefreshCoroutine(viewModel, sharingViewModel, null));
    }
}
