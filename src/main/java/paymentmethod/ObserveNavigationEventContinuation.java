/*
 * Yields true for any input, touching no other object. It captures no state, so create needs only
 * the arity and continuation to build a fresh instance.
 */
package paymentmethod;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObserveNavigationEventContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Arity 2 is the same value the other lambdas in this package pass to super.
        return (Continuation<Unit>) (Continuation) new ObserveNavigationEventContinuation(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ObserveNavigationEventContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // True regardless of the argument, once any failed result has been rethrown.
        return Boolean.TRUE;
    }

    public ObserveNavigationEventContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
