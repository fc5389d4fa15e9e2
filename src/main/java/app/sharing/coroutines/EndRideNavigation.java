/*
 * Handles an EmptyValue navigation result for the home view model. It leaves free-floating mode,
 * picks the vehicle the end-ride event concerns, and posts an EndRideEvent to the navigator under
 * the EndRideEvent key for homeRoute. A selected vehicle with an active ride is used directly.
 * Otherwise the first id in selectedVehicleIds is looked up in the vehicles list, and a match is
 * first recorded as the pending selection. Every path returns true.
 */
package app.sharing.coroutines;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.home.compose.EndRideEvent;

import kotlin.jvm.functions.Function2;

import app.ui.navigation.Navigator;

import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;

import insufficientfunds.EmptyValue;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewModel$observeNavigationResult$1$3", f = "SharingHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class EndRideNavigation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharingHomeViewModel viewModel;

    public EndRideNavigation(SharingHomeViewModel sharingHomeViewModel, Continuation<? super EndRideNavigation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = sharingHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EndRideNavigation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EndRideNavigation) (Object) create((EmptyValue) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SharingHomeViewModel sharingHomeViewModel = this.viewModel;
        sharingHomeViewModel.isFreeFloatingMode.setValue(Boolean.FALSE);
        Vehicle vehicle = (Vehicle) sharingHomeViewModel.getSelectedVehicle().getValue();
        Navigator navigator = sharingHomeViewModel.getNavigator();
        // Example: selected vehicle 12 has no active ride and selectedVehicleIds is [7, 3], so
        // vehicle 7 is looked up. If there is no id, no list or no match, the method returns
        // quietly.
        if (vehicle == null || !vehicle.isActiveRide()) {
            Integer selectedId = (Integer) CollectionsKt.firstOrNull((List) sharingHomeViewModel.selectedVehicleIds.getValue());
            if (selectedId == null) {
                return Boolean.TRUE;
            }
            int selectedIdValue = selectedId.intValue();
            List vehicles = (List) sharingHomeViewModel.getVehicles().getValue();
            if (vehicles == null) {
                return Boolean.TRUE;
            }
            // Linear search for the first vehicle whose id matches. vehicle is reset to null when
            // the list runs out, so the check below can detect a miss.
            Iterator it = vehicles.iterator();
            while (true) {
                if (!it.hasNext()) {
                    vehicle = null;
                    break;
                }
                vehicle = (Vehicle) it.next();
                if (vehicle.getId() == selectedIdValue) {
                    break;
                }
            }
            if (vehicle == null) {
                return Boolean.TRUE;
            }
            // Only this branch records a pending selection; the active-ride branch posts the event
            // without one.
            sharingHomeViewModel.pendingSelectedVehicleId.setValue(new Integer(vehicle.getId()));
            navigator.setResult(new EndRideEvent(vehicle.getId()), "EndRideEvent", "homeRoute");
        } else {
            navigator.setResult(new EndRideEvent(vehicle.getId()), "EndRideEvent", "homeRoute");
        }
        return Boolean.TRUE;
    }
}
