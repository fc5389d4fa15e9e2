/*
 * Argument-less coroutine body that sets the view model's selectedPackage to 2. invoke receives
 * only the continuation, builds a fresh instance through create, and runs invokeSuspend with Unit.
 */
package app.rental.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$lockVehicle$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class LockVehicleAction extends SuspendLambda implements Function1<Object, Object> {
    public final RentalHomeViewModel this$0;

    public LockVehicleAction(RentalHomeViewModel rentalHomeViewModel, Continuation<? super LockVehicleAction> continuation) {
        super(1, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Nothing is captured besides the view model, so each new instance needs only that and the
        // continuation.
        return (Continuation<Unit>) (Continuation) new LockVehicleAction(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((LockVehicleAction) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Writes a boxed Integer without comparing it to the current value.
        this.this$0.selectedPackage.setValue(new Integer(2));
        return Unit.INSTANCE;
    }
}
