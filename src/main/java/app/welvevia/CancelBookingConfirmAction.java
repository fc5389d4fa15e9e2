/*
 * A one-argument suspend lambda that sets the cancel-booking view model's loading state to true.
 * invoke treats its only argument as the completion continuation and builds a fresh instance
 * through create. It then runs the body on that instance directly. The body has no suspension
 * point, so it finishes in one call and returns Unit.
 */
package app.welvevia;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel$onPositiveButtonClick$1", f = "CancelTaxiBookingViewModel.kt", l = {}, m = "invokeSuspend")
public final class CancelBookingConfirmAction extends SuspendLambda implements Function1<Object, Object> {
    public final CancelTaxiBookingViewModel this$0;

    public CancelBookingConfirmAction(CancelTaxiBookingViewModel cancelTaxiBookingViewModel, Continuation<? super CancelBookingConfirmAction> continuation) {
        // The arity 1 given to super matches invoke, which takes only the continuation.
        super(1, (Continuation) continuation);
        this.this$0 = cancelTaxiBookingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CancelBookingConfirmAction(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CancelBookingConfirmAction) (Object) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // This only raises the flag; nothing in this lambda lowers it again.
        this.this$0.loadingState.setValue(true);
        return Unit.INSTANCE;
    }
}
