/*
 * Sets the view model's selected payment method to a copy of selectedItem that keeps its id and
 * has its boolean flag set to true. It takes only a continuation, so create and invoke build a
 * fresh instance carrying the same view model and item before running the body.
 */
package tormevan.app.ui.screens.paymentmethod;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onPaymentMethodClick$1", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodSelectUpdate extends SuspendLambda implements Function1<Object, Object> {
    public final PaymentMethodsUiState.Success.SelectedPaymentMethod selectedItem;
    public final PaymentMethodViewModel viewModel;

    public PaymentMethodSelectUpdate(PaymentMethodViewModel paymentMethodViewModel,
                              PaymentMethodsUiState.Success.SelectedPaymentMethod selectedPaymentMethod2, Continuation<? super PaymentMethodSelectUpdate> continuation) {
        // Arity 1: the body receives nothing besides its continuation.
        super(1, (Continuation) continuation);
        viewModel = paymentMethodViewModel;
        selectedItem = selectedPaymentMethod2;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PaymentMethodSelectUpdate(viewModel, selectedItem, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((PaymentMethodSelectUpdate) (Object) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The flag is set to true here; PaymentMethodSelectionResultHandler copies the same item
        // with false when the response status is 1.
        viewModel.selectedMethodState.setValue(selectedItem.copy(selectedItem.getId(), true));
        return Unit.INSTANCE;
    }
}
