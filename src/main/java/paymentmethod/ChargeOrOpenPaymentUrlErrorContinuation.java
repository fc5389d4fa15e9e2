/*
 * Reacts to a failed payment request by clearing the view model's payment method selection and
 * yielding false. The value the lambda receives is never read, because create does not store it. A
 * new instance runs for each invoke.
 */
package paymentmethod;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$chargeOrOpenPaymentUrl$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChargeOrOpenPaymentUrlErrorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentMethodViewModel this$0;

    public ChargeOrOpenPaymentUrlErrorContinuation(PaymentMethodViewModel paymentMethodViewModel, Continuation<? super ChargeOrOpenPaymentUrlErrorContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = paymentMethodViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The incoming obj is dropped here, unlike lambdas that keep it in a field, because
        // invokeSuspend needs only the view model.
        return (Continuation<Unit>) (Continuation) new ChargeOrOpenPaymentUrlErrorContinuation(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ChargeOrOpenPaymentUrlErrorContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure, so the selection is left untouched in that
        // case.
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel.Companion companion = PaymentMethodViewModel.Companion;
        this.this$0.clearSelectionInSnapshot();
        // False is the lambda's result for every non-failing call.
        return Boolean.FALSE;
    }
}
