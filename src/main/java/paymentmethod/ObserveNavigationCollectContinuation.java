/*
 * Makes the view model's payment method fetcher invalidate its data whenever this lambda runs,
 * then yields true. The argument passed to invoke is ignored, and each call runs on a new instance
 * built by create.
 */
package paymentmethod;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$4", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObserveNavigationCollectContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The only captured state; create copies it into each new instance.
    public final PaymentMethodViewModel this$0;

    public ObserveNavigationCollectContinuation(PaymentMethodViewModel paymentMethodViewModel, Continuation<? super ObserveNavigationCollectContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = paymentMethodViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ObserveNavigationCollectContinuation(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ObserveNavigationCollectContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before any invalidation happens.
        ResultKt.throwOnFailure(obj);
        // The return value of invalidate is not used; true is returned whenever invalidate returns
        // normally.
        this.this$0.paymentMethodsFetcher.invalidate();
        return Boolean.TRUE;
    }
}
