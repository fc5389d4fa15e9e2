/*
 * Handles a ReservationResult by starting a reservation load for the result's vehicleId. It reads
 * the current device location from the view model's location flow and converts it to a LatLng when
 * one is present. DataLoader.load then receives a ReserveVehicleFlag, a ReserveVehicleRequest with
 * the vehicle id and position, a ReserveVehicleResponseHandler with the id, and a ClearFlagAction,
 * all bound to the card view model. The handler returns TRUE without waiting for the load.
 */
package app.sharing.coroutines;

import android.location.Location;

import androidx.navigation.compose.LocationExtensionsKt;

import com.google.android.gms.maps.model.LatLng;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import storage.DataLoader;
import reservation.ReservationResult;
import viewmodel.ViewModelCoroutineScope;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$observeNavigationResult$1$1", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationLocationHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VehicleCardViewModel viewModel;
    // Set by create to the incoming ReservationResult. The body reads the vehicle id from it.
    public Object event;

    public NavigationLocationHandler(VehicleCardViewModel vehicleCardViewModel, Continuation<? super NavigationLocationHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = vehicleCardViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        NavigationLocationHandler navigationLocationHandler = new NavigationLocationHandler(viewModel, (Continuation) completion);
        navigationLocationHandler.event = value;
        return (Continuation<Unit>) (Continuation) navigationLocationHandler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((NavigationLocationHandler) (Object) create((ReservationResult) p1, (Continuation<?>) (Continuation<Unit>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ReservationResult reservation = (ReservationResult) event;
        int i = reservation.vehicleId;
        VehicleCardViewModel vehicleCardViewModel = viewModel;
        // Stays null when no location is known yet, so the request is still sent, with a null
        // position, rather than skipped.
        LatLng latLng = null;
        // getValue reads the flow's current value once, so a later location update does not change
        // this request.
        Location location = (Location) vehicleCardViewModel.locationObserver.locationSource.locationFlow.getValue();
        if (location != null) {
            latLng = LocationExtensionsKt.toLatLng(location);
        }
        // The request and the response handler get the same vehicle id, so the response is handled
        // for the vehicle that was asked for.
        DataLoader.load(vehicleCardViewModel.actionRunner, ViewModelCoroutineScope.scopeFor(vehicleCardViewModel), new ReserveVehicleFlag(vehicleCardViewModel, null), new ReserveVehicleRequest(vehicleCardViewModel, i, latLng, null), new ReserveVehicleResponseHandler(vehicleCardViewModel, i, null), null, new ClearFlagAction(vehicleCardViewModel), 16);
        return Boolean.TRUE;
    }
}
