/*
 * Coroutine body run with a ModelDetailsResponse: it copies the response's vehicle model, addons
 * and selected payment method into the matching view model holders and returns Boolean.TRUE. It
 * shares the first two writes with the model-details handler but touches no pricing package.
 */
package app.rental.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.data.rent.ModelDetailsResponse;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$observeNavigationResult$5$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Incoming ModelDetailsResponse, set by create and read by invokeSuspend.
    public Object response;
    public final RentalHomeViewModel this$0;

    public PaymentMethodAction(RentalHomeViewModel rentalHomeViewModel, Continuation<? super PaymentMethodAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PaymentMethodAction paymentMethodAction = new PaymentMethodAction(this.this$0, (Continuation) continuation);
        paymentMethodAction.response = obj;
        return (Continuation<Unit>) (Continuation) paymentMethodAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentMethodAction) (Object) create((ModelDetailsResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ModelDetailsResponse modelDetailsResponse = (ModelDetailsResponse) this.response;
        RentalHomeViewModel rentalHomeViewModel = this.this$0;
        rentalHomeViewModel.selectedVehicleModel.setValue(modelDetailsResponse.getRentVehicleModel());
        rentalHomeViewModel.metaData.setValue(modelDetailsResponse.getAddons());
        // Whatever each getter returns is stored without checks, and the three writes happen in
        // this order.
        rentalHomeViewModel.selectedPaymentMethod.setValue(modelDetailsResponse.getSelectedPaymentMethod());
        return Boolean.TRUE;
    }
}
