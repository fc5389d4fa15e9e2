package app.sharing.coroutines;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import collections.CollectionUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import dialogs.DialogRoutes;

import app.fetch.CachedFetcher;

import kotlinx.coroutines.flow.MutableStateFlow;
import flows.StateFlowHolder;

import kotlin.jvm.functions.Function2;

import app.ui.navigation.NavigationEvent;

import tormevan.app.data.vehicle.Addon;
import tormevan.app.data.vehicle.RideResponse;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;
import tormevan.core.data.DialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;

import startride.StartRideResultSuccess;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewModel$observeNavigationResult$1$4", f = "SharingHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UnlockNavigationHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final SharingHomeViewModel viewModel;

    public UnlockNavigationHandler(SharingHomeViewModel sharingHomeViewModel, Continuation<? super UnlockNavigationHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = sharingHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UnlockNavigationHandler unlockNavigationHandler = new UnlockNavigationHandler(this.viewModel, (Continuation) continuation);
        unlockNavigationHandler.L$0 = obj;
        return (Continuation<Unit>) (Continuation) unlockNavigationHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnlockNavigationHandler) (Object) create((StartRideResultSuccess) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StartRideResultSuccess startRideResult = (StartRideResultSuccess) this.L$0;
        SharingHomeViewModel sharingHomeViewModel = this.viewModel;
        MutableStateFlow savedOverlayFlag = sharingHomeViewModel.savedOverlayFlag;
        // The current overlay value is saved only once, so a repeat start does not overwrite the
        // first saved value.
        if (savedOverlayFlag.getValue() == null) {
            MutableStateFlow overlayFlag = sharingHomeViewModel.overlayFlag;
            savedOverlayFlag.setValue(overlayFlag.getValue());
            overlayFlag.setValue(Boolean.TRUE);
        }
        sharingHomeViewModel.isFreeFloatingMode.setValue(Boolean.FALSE);
        MutableStateFlow selectedVehicleIds = sharingHomeViewModel.selectedVehicleIds;
        Collection currentIds = (Collection) selectedVehicleIds.getValue();
        int vehicleId = startRideResult.vehicle.id;
        // The new vehicle id goes in front of the existing selected ids.
        ArrayList ids = CollectionUtils.plusElement(new Integer(vehicleId), currentIds);
        selectedVehicleIds.setValue(ids);
        sharingHomeViewModel.startedRideId.setValue(new Integer(startRideResult.rideId));
        CachedFetcher fetcher = (CachedFetcher) sharingHomeViewModel.rideFetcher.getValue();
        StateFlowHolder stateHolder;
        CachedFetcher.Snapshot snapshot;
        RideResponse currentResponse;
        // Any null link in the fetcher chain means there is no current ride data, and a fresh
        // response is built instead.
        if (fetcher != null && (stateHolder = fetcher.stateHolder) != null && (snapshot = (CachedFetcher.Snapshot) stateHolder.flow.getValue()) != null) {
            currentResponse = (RideResponse) snapshot.data;
        } else {
            currentResponse = null;
        }
        Vehicle vehicle = startRideResult.vehicle;
        RideResponse response;
        merge: {
            if (currentResponse != null) {
                ArrayList vehicles = CollectionUtils.plusElement(vehicle, (Collection) currentResponse.vehicles);
                Collection<Addon> currentAddons = (Collection) currentResponse.addons;
                // The new addons come first, so on a duplicate id the addon from the ride start
                // wins.
                ArrayList addons = CollectionUtils.plusAll((Iterable) startRideResult.addons, currentAddons);
                // Keep only the first addon for each id.
                HashSet seenIds = new HashSet<>();
                ArrayList distinctAddons = new ArrayList<>();
                for (Object item : addons) {
                    int addonId = ((Addon) item).id;
                    if (seenIds.add(new Integer(addonId))) {
                        distinctAddons.add(item);
                    }
                }
                // The 54 mask picks which fields copy keeps from currentResponse.
                response = RideResponse.copy(currentResponse, vehicles, distinctAddons, 54);
                if (response != null) {
                    break merge;
                }
            }
            // Used when there is no earlier response; it holds just this vehicle and the ride
            // start's addons.
            response = new RideResponse(Collections.singletonList(vehicle), false, null, startRideResult.addons, startRideResult.rideId, false, 38, null);
        }
        sharingHomeViewModel.onRideStarted(ids, response);
        String message = vehicle.manualUnlockMessage;
        // A null or empty message skips the dialog.
        if (message != null && message.length() != 0) {
            DialogIcon.EmojiDialogIcon icon = new DialogIcon.EmojiDialogIcon(null, "\ud83d\udd12", 0, 5, null);
            NavigationEvent.Navigate event = DialogRoutes.dialogDestination(new DialogArgs(message, null, icon, null, "alert.manual.unlock.title", null, null, null,
                    false, null, false, null, 4074, null), null, false, 6);
            sharingHomeViewModel.navigator.navigate(event);
        }
        // Clears the fetching flag last, after the state and the dialog are in place.
        sharingHomeViewModel.isFetchingRide.setValue(Boolean.FALSE);
        return Boolean.TRUE;
    }
}
