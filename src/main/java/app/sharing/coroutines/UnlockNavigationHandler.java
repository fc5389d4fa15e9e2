/*
 * Applies a successful ride start to the home view model. It saves the current isAutoSelectEnabled
 * value once and forces auto-select on, then leaves free-floating mode and puts the started
 * vehicle's id at the front of selectedVehicleIds. It records the max ride count and merges the
 * vehicle and its addons into the cached ride response, then passes the ids and the response to
 * updateRideFetcher. If the vehicle carries a manual locker code, it navigates to the API error
 * dialog route showing that code. Finally it clears isFetchingRide and returns true.
 */
package app.sharing.coroutines;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Collections;
import java.util.HashSet;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import apierror.dialog.ApiErrorNavigation;

import app.fetch.CachedFetcher;

import kotlinx.coroutines.flow.MutableStateFlow;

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
    // Holds the StartRideResultSuccess between create and invokeSuspend.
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
        MutableStateFlow savedOverlayFlag = sharingHomeViewModel.savedAutoSelectValue;
        // The value is saved only when nothing is saved yet, so a second ride start does not
        // overwrite the original value with the forced true.
        if (savedOverlayFlag.getValue() == null) {
            MutableStateFlow overlayFlag = sharingHomeViewModel.isAutoSelectEnabled;
            savedOverlayFlag.setValue(overlayFlag.getValue());
            overlayFlag.setValue(Boolean.TRUE);
        }
        sharingHomeViewModel.isFreeFloatingMode.setValue(Boolean.FALSE);
        MutableStateFlow selectedVehicleIds = sharingHomeViewModel.selectedVehicleIds;
        Collection currentIds = (Collection) selectedVehicleIds.getValue();
        int vehicleId = startRideResult.getVehicle().getId();
        // Prepends without removing duplicates: ids [5, 8] with vehicle 8 become [8, 5, 8].
        List ids = CollectionsKt.plus((Collection) Collections.singletonList(new Integer(vehicleId)), (Iterable) currentIds);
        selectedVehicleIds.setValue(ids);
        // activeRidesCount takes the max-rides value from the start result.
        sharingHomeViewModel.activeRidesCount.setValue(new Integer(startRideResult.getMaxRides()));
        CachedFetcher fetcher = (CachedFetcher) sharingHomeViewModel.rideFetcherState.getValue();
        CachedFetcher.Cache snapshot;
        RideResponse currentResponse;
        // Falls back to null when there is no fetcher or its state holds no cache, which leads to
        // a fresh response below.
        if (fetcher != null && (snapshot = (CachedFetcher.Cache) fetcher.getState().getValue()) != null) {
            currentResponse = (RideResponse) snapshot.getData();
        } else {
            currentResponse = null;
        }
        Vehicle vehicle = startRideResult.getVehicle();
        RideResponse response;
        // break merge skips the fallback once the copy succeeds. Without a cached response,
        // control reaches the end of the block and builds a new response.
        merge: {
            if (currentResponse != null) {
                // The new vehicle goes ahead of the cached ones. Vehicles are not deduplicated;
                // only addons are.
                List vehicles = CollectionsKt.plus((Collection) Collections.singletonList(vehicle), (Iterable) currentResponse.getVehicles());
                Collection<Addon> currentAddons = (Collection) currentResponse.getAddons();
                // Start-result addons come first, so on a duplicate id the start result's addon
                // wins. For example, new addon A with id 3 and cached ids [3, 4] keep A and the
                // cached addon with id 4.
                List addons = CollectionsKt.plus((Collection) startRideResult.getAddons(), (Iterable) currentAddons);
                // Keep only the first addon for each id.
                HashSet seenIds = new HashSet<>();
                ArrayList distinctAddons = new ArrayList<>();
                for (Object item : addons) {
                    int addonId = ((Addon) item).getId();
                    if (seenIds.add(new Integer(addonId))) {
                        distinctAddons.add(item);
                    }
                }
                // Only the vehicles and addons change; copy keeps the other fields of currentResponse.
                response = currentResponse.copy(vehicles, currentResponse.getActionInsufficientFunds(), currentResponse.getInsufficientFundsAmount(), distinctAddons, currentResponse.getMaxRides(), currentResponse.getPaymentMethodFlow());
                if (response != null) {
                    break merge;
                }
            }
            // Fresh response: only this vehicle, its addons and the max rides, with both boolean
            // flags false and no insufficient-funds amount.
            response = new RideResponse(Collections.singletonList(vehicle), false, null, startRideResult.getAddons(), startRideResult.getMaxRides(), false);
        }
        sharingHomeViewModel.updateRideFetcher(ids, response);
        String message = vehicle.getManualLockerCode();
        // An empty or missing code shows no dialog.
        if (message != null && message.length() != 0) {
            DialogIcon.EmojiDialogIcon icon = new DialogIcon.EmojiDialogIcon("EMOJI", "\ud83d\udd12", 40);
            // The locker code becomes the dialog message, under the manual-unlock title key.
            NavigationEvent.NavigateTo event = ApiErrorNavigation.buildApiErrorDestination$default(new DialogArgs(message, null, icon, null, "alert.manual.unlock.title", null, null, null,
                    false, null, true, "apiErrorRoute/{argumentPlaceholder}"), null, false, 6);
            sharingHomeViewModel.getNavigator().navigate(event);
        }
        // Cleared last, after the fetcher update and any navigation.
        sharingHomeViewModel.isFetchingRide.setValue(Boolean.FALSE);
        return Boolean.TRUE;
    }
}
