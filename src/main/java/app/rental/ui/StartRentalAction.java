/*
 * Argument-less coroutine body that sets the view model's selectedPackage to 1. invoke takes only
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

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$onStartRentalClick$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class StartRentalAction extends SuspendLambda implements Function1<Object, Object> {
    public final RentalHomeViewModel this$0;

    public StartRentalAction(RentalHomeViewModel rentalHomeViewModel, Continuation<? super StartRentalAction> continuation) {
        super(1, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartRentalAction(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((StartRentalAction) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Overwrites any earlier selection without comparing it.
        this.this$0.selectedPackage.setValue(new Integer(1));
        return Unit.INSTANCE;
    }
}
