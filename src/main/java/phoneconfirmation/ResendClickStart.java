/*
 * Marks the SMS code resend as in progress by reducing the view model state with a
 * ResendLoadingUpdater set to true. Unlike the other handlers, it takes no input value, only a
 * continuation. ResendSmsResponseHandler and ResendErrorHandler set the same flag back to false
 * when the request ends.
 */
package phoneconfirmation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;
import tormevan.app.ui.screens.phoneconfirmation.ResendLoadingUpdater;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$onResendClick$1", f = "PhoneConfirmationViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class ResendClickStart extends SuspendLambda implements Function1<Object, Object> {

    public final PhoneConfirmationViewModel viewModel;

    public ResendClickStart(PhoneConfirmationViewModel viewModel, Continuation<? super ResendClickStart> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        return new ResendClickStart(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument is the continuation itself, so create builds a fresh instance bound
        // to the same view model before the body runs.
        return ((ResendClickStart) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PhoneConfirmationViewModel.Companion companion = PhoneConfirmationViewModel.Companion;
        this.viewModel.reduce(null, new ResendLoadingUpdater(true));
        return Unit.INSTANCE;
    }
}
