/*
 * Argument-less coroutine body that sets the view model's selectedPackage to 2. invoke takes only
 * the continuation, creates a new instance, and runs invokeSuspend with Unit.
 */
package app.rental.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$unlockVehicle$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UnlockVehicleAction extends SuspendLambda implements Function1<Object, Object> {
    public final RentalHomeViewModel this$0;

    public UnlockVehicleAction(RentalHomeViewModel rentalHomeViewModel, Continuation<? super UnlockVehicleAction> continuation) {
        super(1, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UnlockVehicleAction(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((UnlockVehicleAction) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Overwrites any earlier selection without comparing it.
        this.this$0.selectedPackage.setValue(new Integer(2));
        return Unit.INSTANCE;
    }
}
