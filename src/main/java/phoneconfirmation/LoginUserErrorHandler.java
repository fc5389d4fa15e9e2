/*
 * Handles a login failure that arrives as a Throwable by clearing the continue button's loading
 * state. LoginUserResultHandler takes the same step when a login result is not a success.
 */
package phoneconfirmation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$loginUser$3", f = "PhoneConfirmationViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class LoginUserErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PhoneConfirmationViewModel viewModel;

    public LoginUserErrorHandler(PhoneConfirmationViewModel viewModel, Continuation<? super LoginUserErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LoginUserErrorHandler(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the cast to Throwable touches the argument, so the content of the error has no
        // effect on the outcome.
        return ((LoginUserErrorHandler)create((Throwable) obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PhoneConfirmationViewModel.setContinueButtonLoading(this.viewModel, false);
        // The boxed false, not Unit, is the value returned to whatever invokes this handler.
        return false;
    }
}
