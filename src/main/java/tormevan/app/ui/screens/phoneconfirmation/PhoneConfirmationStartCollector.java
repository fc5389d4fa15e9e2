/*
 * Coroutine body for the phone confirmation view model. It takes the CoroutineScope handed to
 * create, which is kept in L$0. In that scope it passes a ProduceContinueButtonEnabledCoroutine
 * and an ObserveSmsCodeAction, both tied to the view model, to BuildersKt.b. It then calls
 * startResendCountdown with the time left until the stored resend moment.
 */
package tormevan.app.ui.screens.phoneconfirmation;

import android.os.SystemClock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import phoneconfirmation.ObserveSmsCodeAction;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$container$1$1", f = "PhoneConfirmationViewModel.kt", l = {}, m = "invokeSuspend")
public final class PhoneConfirmationStartCollector extends SuspendLambda implements Function2 {
    // Holds the argument given to create; invokeSuspend casts it back to CoroutineScope.
    public Object L$0;
    public final PhoneConfirmationViewModel viewModel;

    public PhoneConfirmationStartCollector(PhoneConfirmationViewModel viewModel, Continuation<? super PhoneConfirmationStartCollector> continuation) {
        // Arity 2 matches Function2: the scope plus the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A fresh instance per call keeps each run's L$0 apart from this instance's.
        final PhoneConfirmationStartCollector phoneConfirmationStartCollector = new PhoneConfirmationStartCollector(this.viewModel, (Continuation) completion);
        phoneConfirmationStartCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) phoneConfirmationStartCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs the body at once with Unit as the initial result; the cast fails with
        // ClassCastException if obj is not a CoroutineScope.
        return ((PhoneConfirmationStartCollector) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result holds a failure, before any work starts.
        ResultKt.throwOnFailure($result);
        CoroutineScope receiver$0 = (CoroutineScope) this.L$0;
        PhoneConfirmationViewModel.Companion companion = PhoneConfirmationViewModel.Companion;
        PhoneConfirmationViewModel viewModel = this.viewModel;
        // The scope, two nulls and the trailing 3 go to BuildersKt.b unchanged; each child object
        // gets a null continuation.
        BuildersKt.b(receiver$0, null, null, new ProduceContinueButtonEnabledCoroutine(viewModel, null), 3);
        BuildersKt.b(receiver$0, null, null, new ObserveSmsCodeAction(viewModel, null), 3);
        // The stored moment must be on the SystemClock.elapsedRealtime clock. For example, a
        // stored 120000 ms read at 90000 ms gives 30000 ms. A moment already passed, such as 80000
        // ms read at 90000 ms, passes -10000 as it is.
        KProperty<Object> property = PhoneConfirmationViewModel.$$delegatedProperties[0];
        // Remaining countdown time until the next code resend is allowed
        PhoneConfirmationViewModel.startResendCountdown(((Number) viewModel.nextSmsCodeResendMillisInFuture$delegate.b(viewModel)).longValue() - SystemClock.elapsedRealtime(), viewModel);
        return Unit.INSTANCE;
    }
}
