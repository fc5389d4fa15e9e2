/*
 * Starts a Stripe charge for the amount stored in the view model's add-payment-method action. It
 * first replaces the current action with the result of withInProgressSuffix, then reads the string
 * behind a delegated property, parses it with Moshi into AddPaymentMethod and takes its amount. A
 * positive amount passes the token and amount to DataLoader.load together with the charge work,
 * handler and continuation objects; zero or a negative amount sets the action to an empty string
 * instead. Any Throwable raised on the way is rethrown as the same object.
 */
package tormevan.app.ui.screens.paymentmethod;

import storage.DataLoader;

import paymentmethod.StripeChargeContinuation;
import paymentmethod.StripeChargeHandler;
import paymentmethod.StripeChargeWork;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import com.squareup.moshi.Moshi;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.data.payment.AddPaymentMethod;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.jvm.functions.Function2;

import kotlin.reflect.KProperty;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$stripeCharge$1", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodStripeChargeRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured at construction; the charge is loaded in this scope, while the scope the body is
    // invoked with is dropped by create.
    public final CoroutineScope scope;
    // Passed unchanged to StripeChargeWork together with the parsed amount.
    public final String stripeToken;
    public final PaymentMethodViewModel viewModel;

    public PaymentMethodStripeChargeRunner(PaymentMethodViewModel paymentMethodViewModel, CoroutineScope coroutineScope,
                                    String str, Continuation<? super PaymentMethodStripeChargeRunner> continuation) {
        super(2, (Continuation) continuation);
        viewModel = paymentMethodViewModel;
        scope = coroutineScope;
        stripeToken = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PaymentMethodStripeChargeRunner(viewModel, scope, stripeToken, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PaymentMethodStripeChargeRunner) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            // Changes the action inside a mutable snapshot so it is applied at once.
            MutableSnapshot mutableSnapshot = Snapshot.Companion.takeMutableSnapshot(null, null);
            try {
                // makeCurrent returns the snapshot that was current before, so restoreCurrent in
                // the finally block can put it back even if the setter throws.
                Snapshot previous = mutableSnapshot.makeCurrent();
                try {
                    PaymentMethodViewModel paymentMethodViewModel = viewModel;
                    String addPaymentMethodAction = paymentMethodViewModel.getAddPaymentMethodAction();
                    paymentMethodViewModel.setAddPaymentMethodAction(PaymentMethodViewModel.Companion.withInProgressSuffix(addPaymentMethodAction));
                } finally {
                    mutableSnapshot.restoreCurrent(previous);
                }
                // apply publishes the change to global state, and check throws if the apply
                // reports a failure, such as a conflicting write.
                mutableSnapshot.apply().check();
            } finally {
                // dispose releases the snapshot on every path, including a failed apply.
                mutableSnapshot.dispose();
            }
            PaymentMethodViewModel paymentMethodViewModel = viewModel;
            // Entry 1 of the delegated property table is passed to the delegate's getValue.
            KProperty<Object> kProperty = PaymentMethodViewModel.delegatedProperties[1];
            String addPaymentMethodAction = paymentMethodViewModel.selectedAddPaymentMethodDelegate.getValue(paymentMethodViewModel, kProperty);
            Moshi.Builder builder = new Moshi.Builder();
            // The whole action string is parsed as an AddPaymentMethod; a malformed string makes
            // fromJson throw, which reaches the catch below.
            long amount = ((AddPaymentMethod) builder.build().adapter(AddPaymentMethod.class).fromJson(addPaymentMethodAction)).getAmount();
            // Example: an amount of 500 starts the charge; an amount of 0 takes the else branch.
            if (amount > 0) {
                CoroutineScope coroutineScope = scope;
                DataLoader.load(viewModel.analytics, coroutineScope, null, new StripeChargeWork(viewModel, stripeToken, amount, null), new StripeChargeHandler(viewModel, null), new StripeChargeContinuation(viewModel, null), null);
            } else {
                MutableSnapshot mutableSnapshot2 = Snapshot.Companion.takeMutableSnapshot(null, null);
                try {
                    Snapshot previous2 = mutableSnapshot2.makeCurrent();
                    try {
                        PaymentMethodViewModel paymentMethodViewModel2 = viewModel;
                        // The action is cleared in the same snapshot pattern as above, so the
                        // change lands in a single apply.
                        paymentMethodViewModel2.setAddPaymentMethodAction("");
                    } finally {
                        mutableSnapshot2.restoreCurrent(previous2);
                    }
                    mutableSnapshot2.apply().check();
                } finally {
                    mutableSnapshot2.dispose();
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Any Throwable from the steps above, including the throwOnFailure check, leaves
            // through here as the same object.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as the JSON parser's) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
