/*
 * Coroutine body, invoked with a Unit value, that marks the vehicle as paused. It reads
 * selectedVehicle2 and stores in selectedVehicle a copy with paused set to true, or null when
 * there is no vehicle. The input carries no data, so create drops it.
 */
package app.rental.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$lockVehicle$3", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class LockVehicleStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RentalHomeViewModel this$0;

    public LockVehicleStateAction(RentalHomeViewModel rentalHomeViewModel, Continuation<? super LockVehicleStateAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The Unit argument is discarded; unlike the actions that take a value, there is no field
        // to hold it.
        return (Continuation<Unit>) (Continuation) new LockVehicleStateAction(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LockVehicleStateAction) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RentalHomeViewModel rentalHomeViewModel = this.this$0;
        MutableStateFlow selectedVehicleState = rentalHomeViewModel.selectedVehicle;
        // Reads from selectedVehicle2 but writes to selectedVehicle, two separate holders; an
        // absent vehicle yields null rather than an exception.
        Vehicle value = (Vehicle) rentalHomeViewModel.selectedVehicle2.getValue();
        selectedVehicleState.setValue(value != null ? Vehicle.copyWithPaused(value, true) : null);
        return Unit.INSTANCE;
    }
}
