/*
 * Stores a SelectedPaymentMethod navigation result in the home view model's selectedPaymentMethod
 * flow and returns true. create keeps the incoming method in L$0, so the fresh instance can read
 * it back in invokeSuspend.
 */
package app.sharing.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.data.vehicle.SelectedPaymentMethod;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewModel$observeNavigationResult$1$6", f = "SharingHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodSelection extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the SelectedPaymentMethod between create and invokeSuspend. A null value is stored in
    // the flow as is.
    public Object L$0;
    public final SharingHomeViewModel viewModel;

    public PaymentMethodSelection(SharingHomeViewModel sharingHomeViewModel, Continuation<? super PaymentMethodSelection> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = sharingHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PaymentMethodSelection paymentMethodSelection = new PaymentMethodSelection(this.viewModel, (Continuation) continuation);
        paymentMethodSelection.L$0 = obj;
        return (Continuation<Unit>) (Continuation) paymentMethodSelection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast rejects any other result type with ClassCastException.
        return ((PaymentMethodSelection) (Object) create((SelectedPaymentMethod) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SelectedPaymentMethod selectedPaymentMethod = (SelectedPaymentMethod) this.L$0;
        SharingHomeViewModel sharingHomeViewModel = this.viewModel;
        // ObserveNavigationResult reads this flow to get the payment id it sends along with a
        // scan.
        sharingHomeViewModel.selectedPaymentMethod.setValue(selectedPaymentMethod);
        return Boolean.TRUE;
    }
}
