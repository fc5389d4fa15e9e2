/*
 * Posts a VehiclePauseStateUpdatedResult for the captured ride id to the view model's navigator,
 * under the VehiclePauseStateUpdatedResult key for homeRoute, each time it is invoked with Unit.
 * The ride id is fixed at construction and copied into each instance that create makes, so every
 * emission names the same ride.
 */
package app.sharing.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.home.compose.VehiclePauseStateUpdatedResult;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$pauseRide$3", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class PauseRideResultEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    // Ride id carried into the posted result.
    public final int $rideId;
    public final VehicleCardViewModel viewModel;

    public PauseRideResultEmitter(VehicleCardViewModel vehicleCardViewModel, int i, Continuation<? super PauseRideResultEmitter> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = vehicleCardViewModel;
        this.$rideId = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PauseRideResultEmitter(this.viewModel, this.$rideId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PauseRideResultEmitter) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The second argument is always true here; no path sends false.
        this.viewModel.navigator.setResult(new VehiclePauseStateUpdatedResult(this.$rideId, true), "VehiclePauseStateUpdatedResult", "homeRoute");
        return Unit.INSTANCE;
    }
}
