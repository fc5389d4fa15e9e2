/*
 * Restores the view model's selected payment method to the item held before the click. It is
 * invoked with a Throwable that create drops, so the kind of error does not change what happens,
 * and it returns Boolean.FALSE after the restore.
 */
package tormevan.app.ui.screens.paymentmethod;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onPaymentMethodClick$4", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodClickErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // The selection to put back; captured at construction and passed to each instance create
    // builds.
    public final PaymentMethodsUiState.Success.SelectedPaymentMethod previousItem;
    public final PaymentMethodViewModel viewModel;

    public PaymentMethodClickErrorHandler(PaymentMethodViewModel paymentMethodViewModel,
                                   PaymentMethodsUiState.Success.SelectedPaymentMethod selectedPaymentMethod2, Continuation<? super PaymentMethodClickErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        viewModel = paymentMethodViewModel;
        previousItem = selectedPaymentMethod2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PaymentMethodClickErrorHandler(viewModel, previousItem, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object th, Object continuation) {
        // The Throwable is only cast, never stored, so the body has no access to the error.
        return ((PaymentMethodClickErrorHandler) (Object) create((Throwable) th, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Replaces whatever selectedMethodState holds at this moment with the earlier item,
        // unchanged.
        viewModel.selectedMethodState.setValue(previousItem);
        return Boolean.FALSE;
    }
}
