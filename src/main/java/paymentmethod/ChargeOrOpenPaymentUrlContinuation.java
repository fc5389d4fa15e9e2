/*
 * Handles a payment request response for one payment method id. A non-empty message goes to the
 * view model's onContinue; otherwise the config provider opens the response's payment page and the
 * selection is cleared. Each invoke builds a fresh instance through create, which stores the
 * response in L$0, so no state carries over between calls.
 */
package paymentmethod;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$chargeOrOpenPaymentUrl$2", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChargeOrOpenPaymentUrlContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Payment method id fixed at construction and copied into every instance create builds; only
    // the web-payment branch uses it.
    public final String $id;

    // Holds the response passed as the lambda's first argument; only create sets it.
    public Object L$0;

    public final PaymentMethodViewModel this$0;

    public ChargeOrOpenPaymentUrlContinuation(PaymentMethodViewModel paymentMethodViewModel, String str, Continuation<? super ChargeOrOpenPaymentUrlContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = paymentMethodViewModel;
        this.$id = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ChargeOrOpenPaymentUrlContinuation paymentMethodViewModel$chargeOrOpenPaymentUrl$2 = new ChargeOrOpenPaymentUrlContinuation(this.this$0, this.$id, (Continuation) continuation);
        paymentMethodViewModel$chargeOrOpenPaymentUrl$2.L$0 = obj;
        return (Continuation<Unit>) (Continuation) paymentMethodViewModel$chargeOrOpenPaymentUrl$2;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ChargeOrOpenPaymentUrlContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PaymentRequestResponse paymentRequestResponse = (PaymentRequestResponse) this.L$0;
        String str = paymentRequestResponse.getMessage();
        // Null and "" both take the web branch: a message "Paid" goes to onContinue, while an
        // empty message opens the payment page.
        if (!(str == null || str.length() == 0)) {
            PaymentMethodViewModel.Companion companion = PaymentMethodViewModel.Companion;
            this.this$0.onContinue(paymentRequestResponse.getMessage());
        } else {
            // The pop-up route is the payment method route template when afterSuccessPopUp or
            // keepBackStack is true, and null only when both are false.
            this.this$0.configProvider.openWebPayment(paymentRequestResponse.getPaymentPageUrl(), this.$id, (this.this$0.args.getAfterSuccessPopUp() || this.this$0.keepBackStack) ? "paymentMethodRoute/{argumentPlaceholder}" : null, paymentRequestResponse.getExternalBrowserFlow());
            // The selection is cleared only on the web branch, after the page open is requested.
            this.this$0.clearSelectionInSnapshot();
        }
        return Unit.INSTANCE;
    }
}
