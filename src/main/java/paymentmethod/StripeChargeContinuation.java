/*
 * Runs when a Stripe charge fails: it clears the view model's payment method selection and yields
 * false. The lambda's argument is never kept or read, and each invoke builds a new instance
 * through create.
 */
package paymentmethod;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$stripeCharge$4", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class StripeChargeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only captured state, copied into each instance by create.
    public final PaymentMethodViewModel this$0;

    public StripeChargeContinuation(PaymentMethodViewModel paymentMethodViewModel, Continuation<? super StripeChargeContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = paymentMethodViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StripeChargeContinuation(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StripeChargeContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown here, so the selection is only cleared for a successful
        // resume.
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel.Companion companion = PaymentMethodViewModel.Companion;
        this.this$0.clearSelectionInSnapshot();
        // False is returned on every call that reaches this point.
        return Boolean.FALSE;
    }
}
