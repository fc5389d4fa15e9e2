/*
 * Handles a SetPaymentMethodAsSelectedResponse: updates the view model's selected payment method
 * and posts the response's selected method as a SelectedPaymentMethodResult. create stores the
 * response in the response field of a fresh instance, and invokeSuspend reads it back. A status of
 * 1 keeps the clicked item with its flag cleared; any other status puts back the item selected
 * before the click. The result always goes to homeRoute, and also to a second route when the view
 * model's arguments ask for a corporate selection.
 */
package tormevan.app.ui.screens.paymentmethod;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse;
import tormevan.app.data.vehicle.SelectedPaymentMethod;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onPaymentMethodClick$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodSelectionResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create before invokeSuspend casts it back to the response type.
    public Object response;
    public final PaymentMethodsUiState.Success.SelectedPaymentMethod selectedItem;
    public final PaymentMethodsUiState.Success.SelectedPaymentMethod previousItem;
    public final PaymentMethodViewModel viewModel;

    public PaymentMethodSelectionResultHandler(PaymentMethodViewModel paymentMethodViewModel, PaymentMethodsUiState.Success.SelectedPaymentMethod selectedPaymentMethod2,
                                        PaymentMethodsUiState.Success.SelectedPaymentMethod selectedPaymentMethod22, Continuation<? super PaymentMethodSelectionResultHandler> continuation) {
        super(2, (Continuation) continuation);
        viewModel = paymentMethodViewModel;
        selectedItem = selectedPaymentMethod2;
        previousItem = selectedPaymentMethod22;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PaymentMethodSelectionResultHandler methodSelectionResultHandler = new PaymentMethodSelectionResultHandler(viewModel, selectedItem, previousItem, (Continuation) continuation);
        methodSelectionResultHandler.response = obj;
        return (Continuation<Unit>) (Continuation) methodSelectionResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PaymentMethodSelectionResultHandler) (Object) create((SetPaymentMethodAsSelectedResponse) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SetPaymentMethodAsSelectedResponse selectResponse = (SetPaymentMethodAsSelectedResponse) response;
        // Example: status 1 gives selectedItem.copy(id, false); status 0 or 2 gives previousItem
        // as it was.
        viewModel.selectedMethodState.setValue(selectResponse.getStatus() == 1 ? selectedItem.copy(selectedItem.getId(), false) : previousItem);
        SelectedPaymentMethod selectedPaymentMethod = selectResponse.getSelectedPaymentMethod();
        // Posted whatever the status, so homeRoute receives the response's selected method even
        // when the selection was put back.
        viewModel.eventBus.setResult(selectedPaymentMethod, "SelectedPaymentMethodResult", "homeRoute");
        // Picked for a corporate account: the account form that opened this screen reads it on its own entry.
        if (viewModel.args.getSelectCorporate()) viewModel.eventBus.setResult(selectedPaymentMethod, "SelectedPaymentMethodResult", "renlaLorRoute/{argumentPlaceholder}");
        return Unit.INSTANCE;
    }
}
