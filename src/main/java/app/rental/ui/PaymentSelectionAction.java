/*
 * Coroutine body run with a SelectedPaymentMethod: it stores that value in the view model's
 * selectedPaymentMethod and returns Boolean.TRUE. create keeps the incoming value in method,
 * invoke chains create and invokeSuspend, and invokeSuspend reads the value back.
 */
package app.rental.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.data.vehicle.SelectedPaymentMethod;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$observeNavigationResult$7$2", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentSelectionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Incoming SelectedPaymentMethod, set by create.
    public Object method;
    public final RentalHomeViewModel this$0;

    public PaymentSelectionAction(RentalHomeViewModel rentalHomeViewModel, Continuation<? super PaymentSelectionAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PaymentSelectionAction paymentSelectionAction = new PaymentSelectionAction(this.this$0, (Continuation) continuation);
        paymentSelectionAction.method = obj;
        return (Continuation<Unit>) (Continuation) paymentSelectionAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentSelectionAction) (Object) create((SelectedPaymentMethod) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SelectedPaymentMethod selectedPaymentMethod = (SelectedPaymentMethod) this.method;
        // Stored unchanged; any previous selection is replaced.
        this.this$0.selectedPaymentMethod.setValue(selectedPaymentMethod);
        return Boolean.TRUE;
    }
}
