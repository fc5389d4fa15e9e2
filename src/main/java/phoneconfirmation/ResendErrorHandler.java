/*
 * Ends a failed SMS code resend by reducing the view model state with a ResendLoadingUpdater set
 * to false, which undoes the flag that ResendClickStart turned on. The Throwable it is invoked
 * with is cast but never read, and a boxed false is returned instead of Unit.
 */
package phoneconfirmation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;
import tormevan.app.ui.screens.phoneconfirmation.ResendLoadingUpdater;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$onResendClick$4", f = "PhoneConfirmationViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class ResendErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PhoneConfirmationViewModel viewModel;

    public ResendErrorHandler(PhoneConfirmationViewModel viewModel, Continuation<? super ResendErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Nothing from the argument is carried over, so the new instance holds only the view
        // model.
        return new ResendErrorHandler(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResendErrorHandler)create((Throwable) obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        PhoneConfirmationViewModel.Companion companion = PhoneConfirmationViewModel.Companion;
        // This path uses reduce, while the success path in ResendSmsResponseHandler uses
        // reduceAfter for the same update.
        this.viewModel.reduce(null, new ResendLoadingUpdater(false));
        return false;
    }
}
