/*
 * Coroutine body that, for each result it receives, sends a navigation event to the payment-method
 * route built from that result's control flow. create stores the incoming result in a field on a
 * fresh instance, and invoke then runs it. The Navigator comes from the view model's
 * getVehicleRepository accessor.
 */
package app.home.compose;

import garvitec.GarviTecResult;
import app.ui.navigation.Navigator;
import paymentmethod.PaymentMethodRouteKt;
import tormevan.app.ui.screens.home.HomeViewModel;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeViewModel$observeNavigationResult$1$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodNavigation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only create fills this field, and it is cast to the result type when the body runs.
    public Object result;
    public final HomeViewModel viewModel;

    public PaymentMethodNavigation(HomeViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        GarviTecResult res = (GarviTecResult) this.result;
        Navigator navigator = this.viewModel.getVehicleRepository();
        String controlFlow = res.getControlFlow();
        // The control flow is the only value taken from the result. The other PaymentMethodArgs
        // arguments are fixed as null, true, true and false.
        navigator.sendEvent(PaymentMethodRouteKt.buildDefaultRoute(new PaymentMethodArgs(controlFlow, null, true, true, false)));
        // Returns true instead of Unit.
        return Boolean.TRUE;
    }

    @Override
    public final Continuation create(Object obj, Continuation c) {
        PaymentMethodNavigation navigation = new PaymentMethodNavigation(this.viewModel, c);
        navigation.result = obj;
        return (Continuation) navigation;
    }

    @Override
    public final Object invoke(Object r, Object c) {
        return ((PaymentMethodNavigation) this.create((GarviTecResult) r, (Continuation) c)).invokeSuspend(Unit.INSTANCE);
    }
}
