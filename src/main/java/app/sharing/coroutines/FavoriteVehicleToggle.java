/*
 * Applies an addon check change to the home view model's checkedAddons set. create stores the
 * change in L$0, and invokeSuspend reads it back. It then copies the current set, adds or removes
 * the (addonId, vehicleModelId) pair according to selected, publishes the copy and returns true.
 */
package app.sharing.coroutines;

import java.util.Set;

import addon.AddonCheckChangeResult;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewModel$observeNavigationResult$1$5", f = "SharingHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class FavoriteVehicleToggle extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the AddonCheckChangeResult between create and invokeSuspend.
    public Object L$0;
    public final SharingHomeViewModel viewModel;

    public FavoriteVehicleToggle(SharingHomeViewModel sharingHomeViewModel, Continuation<? super FavoriteVehicleToggle> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = sharingHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FavoriteVehicleToggle favoriteVehicleToggle = new FavoriteVehicleToggle(this.viewModel, (Continuation) continuation);
        favoriteVehicleToggle.L$0 = obj;
        return (Continuation<Unit>) (Continuation) favoriteVehicleToggle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoriteVehicleToggle) (Object) create((AddonCheckChangeResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AddonCheckChangeResult addonCheckChangeResult = (AddonCheckChangeResult) this.L$0;
        SharingHomeViewModel sharingHomeViewModel = this.viewModel;
        // Works on a mutable copy, so the set held in the state flow is never changed in place and
        // the flow receives a new object.
        Set checkedAddons = CollectionsKt.toMutableSet((Iterable) sharingHomeViewModel.checkedAddons.getValue());
        // Pairs compare by value, so adding an existing pair or removing a missing one leaves the
        // set unchanged. For example, checking addon 4 for model 9 twice keeps a single (4, 9)
        // entry.
        Pair pair = new Pair<>(new Integer(addonCheckChangeResult.addonId), new Integer(addonCheckChangeResult.vehicleModelId));
        if (addonCheckChangeResult.selected) {
            checkedAddons.add(pair);
        } else {
            checkedAddons.remove(pair);
        }
        sharingHomeViewModel.checkedAddons.setValue(checkedAddons);
        return Boolean.TRUE;
    }
}
