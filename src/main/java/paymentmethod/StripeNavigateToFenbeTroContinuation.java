/*
 * Navigates to the FenbeTro screen for a Stripe payment. It reads the selected add-payment-method
 * entry stored as JSON on the view model and parses it with Moshi. It then builds a route from its
 * amount, formatted amount and the captured id, and sends the route on the view model's event bus.
 * Any throwable, checked ones included, is rethrown unchanged.
 */
package paymentmethod;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import com.squareup.moshi.Moshi;
import app.ui.navigation.NavigationEvent;
import tormevan.app.data.payment.AddPaymentMethod;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;
import tormevan.app.ui.screens.fenbetro.FenbeTroArgs;
import fenbetro.FenbeTroRouteKt;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$stripeNavigateToFenbeTro$1", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class StripeNavigateToFenbeTroContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Payment method id captured at construction; it is passed into FenbeTroArgs.
    public final String $id;

    public final PaymentMethodViewModel this$0;

    public StripeNavigateToFenbeTroContinuation(PaymentMethodViewModel paymentMethodViewModel, String str, Continuation<? super StripeNavigateToFenbeTroContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = paymentMethodViewModel;
        this.$id = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StripeNavigateToFenbeTroContinuation(this.this$0, this.$id, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StripeNavigateToFenbeTroContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            PaymentMethodViewModel.Companion companion = PaymentMethodViewModel.Companion;
            PaymentMethodViewModel paymentMethodViewModel = this.this$0;
            // The delegate's getValue takes the property metadata as its second argument; entry 1
            // of the view model's delegated property array is the one passed here.
            KProperty property = PaymentMethodViewModel.delegatedProperties[1];
            String json = paymentMethodViewModel.selectedAddPaymentMethodDelegate.getValue(paymentMethodViewModel, property);
            // fromJson declares IOException, which is why the whole body sits in a try that
            // rethrows through sneakyThrow.
            AddPaymentMethod addPaymentMethod = (AddPaymentMethod) new Moshi.Builder().build().adapter(AddPaymentMethod.class).fromJson(json);
            String amountFormatted = addPaymentMethod.getAmountFormatted();
            // A null formatted amount becomes an empty string; the provider is fixed to STRIPE,
            // and no route is popped on dismiss.
            NavigationEvent.NavigateTo route = FenbeTroRouteKt.buildRoute(new FenbeTroArgs(addPaymentMethod.getAmount(), amountFormatted == null ? "" : amountFormatted, this.$id, "STRIPE", null));
            // Navigation happens only through this event; nothing on the view model is changed
            // here.
            paymentMethodViewModel.eventBus.sendEvent(route);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased cast: the caught throwable leaves with its original type, and the method never
        // returns normally.
        throw (T) thrown;
    }
}
