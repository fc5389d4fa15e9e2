/*
 * Invalidates the view model's payment method fetcher and yields true each time it runs. Its body
 * matches the collect handler's, and the value handed to invoke is never read. Each invoke runs on
 * a new instance made by create.
 */
package paymentmethod;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$6", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObserveNavigationRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured view model; create passes it to each new instance.
    public final PaymentMethodViewModel this$0;

    public ObserveNavigationRefreshContinuation(PaymentMethodViewModel paymentMethodViewModel, Continuation<? super ObserveNavigationRefreshContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = paymentMethodViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ObserveNavigationRefreshContinuation(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ObserveNavigationRefreshContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On a failed result this throws before the fetcher is touched.
        ResultKt.throwOnFailure(obj);
        this.this$0.paymentMethodsFetcher.invalidate();
        // True is returned only after invalidate returns without throwing.
        return Boolean.TRUE;
    }
}
