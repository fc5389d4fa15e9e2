/*
 * A coroutine lambda that passes each CorporatePaymentMethod it receives to the view model's
 * onPaymentMethodSelected. invoke makes a new copy through create, which stores the argument in
 * paymentMethod, and runs that copy's invokeSuspend at once with Unit. The body has no suspension
 * point and returns Unit.
 */
package app.renlalor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import tormevan.app.data.payment.CorporatePaymentMethod;
import tormevan.app.ui.screens.renlalor.RenlaLorViewModel;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
    f = "RenlaLorViewModel.kt",
    l = {},
    m = "invokeSuspend",
    c = "tormevan.app.ui.screens.renlalor.RenlaLorViewModel$paymentMethod$2"
)
public final class PaymentMethodCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // Written only by create on the fresh copy and read once in invokeSuspend.
    public Object paymentMethod;

    public final RenlaLorViewModel viewModel;

    public PaymentMethodCollector(final RenlaLorViewModel viewModel, Continuation<? super PaymentMethodCollector> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The Unit from invoke passes this check; only a failure result throws.
        ResultKt.throwOnFailure(result);
        CorporatePaymentMethod paymentMethod = (CorporatePaymentMethod) this.paymentMethod;
        RenlaLorViewModel.Companion companion = RenlaLorViewModel.Companion;
        this.viewModel.onPaymentMethodSelected(paymentMethod);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object paymentMethod, Object completion) {
        // An argument of any other type fails here with a ClassCastException before the view model
        // is called.
        return ((PaymentMethodCollector) (Object) this.create((CorporatePaymentMethod) paymentMethod, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PaymentMethodCollector collector = new PaymentMethodCollector(this.viewModel, (Continuation) completion);
        // The copy keeps its own input, so one instance can serve many emissions.
        collector.paymentMethod = value;
        return (Continuation<Unit>) (Continuation) collector;
    }
}
