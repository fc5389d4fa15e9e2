/*
 * Applies a successful SMS code resend response to the view model. It clears the resend loading
 * flag, then stores two delegated properties: the absolute time when the next resend is allowed
 * and the phone token. Finally it starts the on-screen countdown for the time still left. Each
 * property write is wrapped in its own snapshot block, and the countdown starts only after both
 * writes.
 */
package phoneconfirmation;

import android.os.SystemClock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import tormevan.app.data.user.RequestSmsResponse;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;
import tormevan.app.ui.screens.phoneconfirmation.ResendLoadingUpdater;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$onResendClick$3", f = "PhoneConfirmationViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class ResendSmsResponseHandler extends SuspendLambda implements Function2 {

    public Object requestSmsResponse;
    public final PhoneConfirmationViewModel viewModel;

    public ResendSmsResponseHandler(PhoneConfirmationViewModel viewModel, Continuation<? super ResendSmsResponseHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ResendSmsResponseHandler resendSmsResponseHandler = new ResendSmsResponseHandler(viewModel, (Continuation) continuation);
        resendSmsResponseHandler.requestSmsResponse = obj;
        return resendSmsResponseHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResendSmsResponseHandler) create((RequestSmsResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final RequestSmsResponse requestSmsResponse = (RequestSmsResponse) this.requestSmsResponse;
        PhoneConfirmationViewModel.Companion companion = PhoneConfirmationViewModel.Companion;
        PhoneConfirmationViewModel viewModel = this.viewModel;
        viewModel.reduceAfter(null, new ResendLoadingUpdater(false));
        // The deadline is on the elapsed-realtime clock: a response received at 50,000 ms with 30
        // seconds left gives 80,000 ms.
        long elapsedRealtime = requestSmsResponse.receivedAtElapsedRealtime + requestSmsResponse.leftSeconds * 1000;
        // Writes the delegated properties inside a mutable snapshot
        s2.b_2 snapshot = s2.h_2.a_2.c();
        KProperty[] properties;
        try {
            s2.h_2 previous = snapshot.j();
            try {
                properties = PhoneConfirmationViewModel.$$delegatedProperties;
                KProperty property = properties[0];
                Long value = elapsedRealtime;
                // Element 0 of the delegated property array goes with the resend deadline, and
                // element 1, used below, goes with the phone token.
                viewModel.nextSmsCodeResendMillis.setValue(property, value);
                Unit unit = Unit.INSTANCE;
            } finally {
                // p(previous) sits in a finally, so it runs even when setValue throws. v().a()
                // runs only after a completed write, and the outer c() runs in every case.
                s2.h_2.p(previous);
            }
            snapshot.v().a();
        } finally {
            snapshot.c();
        }
        s2.b_2 tokenSnapshot = s2.h_2.a_2.c();
        try {
            s2.h_2 previous = tokenSnapshot.j();
            try {
                String str = requestSmsResponse.phoneToken;
                if (str == null) {
                    // A missing token is stored as an empty string rather than null.
                    str = "";
                }
                KProperty property = properties[1];
                viewModel.tokenForPhoneVerification.setValue(property, str);
            } finally {
                s2.h_2.p(previous);
            }
            tokenSnapshot.v().a();
        } finally {
            tokenSnapshot.c();
        }
        // Passes the time still left: with the 80,000 ms deadline and the clock at 52,000 ms,
        // 28,000 ms go to the countdown.
        PhoneConfirmationViewModel.startResendCountdown(elapsedRealtime - SystemClock.elapsedRealtime(), viewModel);
        return Unit.INSTANCE;
    }
}
