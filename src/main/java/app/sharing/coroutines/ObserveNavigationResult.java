/*
 * Reacts to a ScanCodeResult for the home view model. It marks the map ready, captures the last
 * known location and the selected payment method id, and starts a vehicle-status request through
 * DataLoader in the supplied scope. The request is a VehicleStatusCoroutine built with the scanned
 * code. Its response goes to vehicleStatusContinuation with the scan-button flag, payment id and
 * location captured here, and ResetFlagAction is passed as the last handler. invokeSuspend returns
 * true right after load is called.
 */
package app.sharing.coroutines;

import android.location.Location;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import storage.DataLoader;

import tormevan.app.data.vehicle.SelectedPaymentMethod;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;
import tormevan.app.data.vehicle.VehicleStatusResponse;
import tormevan.app.ui.screens.home.sharing.VehicleStatusContinuationKt;

import scancode.ScanCodeResult;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewModel$observeNavigationResult$1$1", f = "SharingHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObserveNavigationResult extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the scan result between create and invokeSuspend.
    public Object L$0;
    // Scope the status request is launched in; create carries it over to each fresh instance.
    public final CoroutineScope scope;
    public final SharingHomeViewModel viewModel;

    public ObserveNavigationResult(SharingHomeViewModel sharingHomeViewModel, CoroutineScope coroutineScope, Continuation<? super ObserveNavigationResult> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = sharingHomeViewModel;
        this.scope = coroutineScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ObserveNavigationResult observeNavigationResult = new ObserveNavigationResult(this.viewModel, this.scope, (Continuation) continuation);
        observeNavigationResult.L$0 = obj;
        return (Continuation<Unit>) (Continuation) observeNavigationResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveNavigationResult) (Object) create((ScanCodeResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ScanCodeResult scanCodeResult = (ScanCodeResult) this.L$0;
        SharingHomeViewModel sharingHomeViewModel = this.viewModel;
        sharingHomeViewModel.isMapReady.setValue(Boolean.TRUE);
        // Location and payment id are read once here, so the request and its continuation get the
        // same values even if the flows change in between.
        Location location = (Location) sharingHomeViewModel.getLocationObserver().getLastLocation().getValue();
        SelectedPaymentMethod paymentMethod = (SelectedPaymentMethod) sharingHomeViewModel.selectedPaymentMethod.getValue();
        // With no selected method the payment id is null, and it is passed on as is.
        String paymentMethodId = paymentMethod != null ? paymentMethod.getPaymentMethodId() : null;
        DataLoader.load(sharingHomeViewModel.getRequestLauncher(), this.scope, null, new VehicleStatusCoroutine(sharingHomeViewModel, scanCodeResult.getCode(), location, paymentMethodId), (response, continuation) -> VehicleStatusContinuationKt.vehicleStatusContinuation(sharingHomeViewModel, (VehicleStatusResponse) response, scanCodeResult.isFromScanButton(), paymentMethodId, location, (Continuation) continuation), null, new ResetFlagAction(sharingHomeViewModel));
        return Boolean.TRUE;
    }
}
