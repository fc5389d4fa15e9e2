/*
 * Handles a DeletePaymentMethodResponse after a swipe to delete paymentMethodId. create stores the
 * response on a fresh instance, and invokeSuspend reads it back. Status 0 publishes a new list
 * without that id into the view model's refreshTrigger state flow. Any other status sets the
 * selected payment method from the response when it names an id, and posts the response's selected
 * method as a SelectedPaymentMethodResult to homeRoute.
 */
package tormevan.app.ui.screens.paymentmethod;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.data.payment.DeletePaymentMethodResponse;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onSwipeToDelete$2", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodSwipeDeleteHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String paymentMethodId;
    // Set by create before invokeSuspend casts it back to the response type.
    public Object response;
    public final PaymentMethodViewModel viewModel;

    public PaymentMethodSwipeDeleteHandler(PaymentMethodViewModel paymentMethodViewModel, String str, Continuation<? super PaymentMethodSwipeDeleteHandler> continuation) {
        super(2, (Continuation) continuation);
        viewModel = paymentMethodViewModel;
        paymentMethodId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PaymentMethodSwipeDeleteHandler paymentMethodSwipeDeleteHandler = new PaymentMethodSwipeDeleteHandler(viewModel, paymentMethodId, (Continuation) continuation);
        paymentMethodSwipeDeleteHandler.response = obj;
        return (Continuation<Unit>) (Continuation) paymentMethodSwipeDeleteHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PaymentMethodSwipeDeleteHandler) (Object) create((DeletePaymentMethodResponse) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DeletePaymentMethodResponse deletePaymentMethodResponse = (DeletePaymentMethodResponse) response;
        // Only status 0 removes the id; every other status takes the else branch.
        if (deletePaymentMethodResponse.getStatus() == 0) {
            MutableStateFlow refreshTrigger = viewModel.refreshTrigger;
            Collection collection = (Collection) refreshTrigger.getValue();
            // A new list is built instead of changing the current value, so the state flow
            // receives a different object; its capacity is one more than the current size.
            ArrayList list = new ArrayList(collection.size() + 1);
            list.addAll(collection);
            // remove(Object) drops only the first equal entry; if the id is absent the new list
            // has the old contents, and when the current value is itself a list, setValue then
            // emits nothing new.
            list.remove(paymentMethodId);
            refreshTrigger.setValue(list);
        } else {
            String str = deletePaymentMethodResponse.getSelectedPaymentMethodId();
            // A null id leaves the current selection as it is; the new selection is built with its
            // flag false.
            if (str != null) {
                viewModel.selectedMethodState.setValue(new PaymentMethodsUiState.Success.SelectedPaymentMethod(str, false));
            }
            // Posted even when the response carries no selected id.
            viewModel.eventBus.setResult(deletePaymentMethodResponse.getSelectedPaymentMethod(), "SelectedPaymentMethodResult", "homeRoute");
        }
        return Unit.INSTANCE;
    }
}
