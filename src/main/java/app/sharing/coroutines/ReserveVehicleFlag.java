/*
 * A one-argument suspend block for the vehicle card view model. When it runs, it sets fetchingFlag
 * to true and finishes without suspending. create binds a fresh instance to the same view model,
 * and invoke sends that instance straight through invokeSuspend.
 */
package app.sharing.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$reserveVehicle$1", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReserveVehicleFlag extends SuspendLambda implements Function1<Object, Object> {
    public final VehicleCardViewModel viewModel;

    public ReserveVehicleFlag(VehicleCardViewModel vehicleCardViewModel, Continuation<? super ReserveVehicleFlag> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = vehicleCardViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReserveVehicleFlag(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ReserveVehicleFlag) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in is rethrown before the flag is touched.
        ResultKt.throwOnFailure(obj);
        // Same flag that CancelReservationFlag sets, so reserving and cancelling share one
        // indicator.
        this.viewModel.fetchingFlag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
