/*
 * Handles a failed user fetch after login by switching the continue button's loading state off so
 * the button is usable again. LoginUserResultHandler hands it to DataLoader.load alongside
 * FetchUserStep.
 */
package phoneconfirmation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$getUser$3", f = "PhoneConfirmationViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class GetUserErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PhoneConfirmationViewModel viewModel;

    public GetUserErrorHandler(PhoneConfirmationViewModel viewModel, Continuation<? super GetUserErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new GetUserErrorHandler(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is cast to Throwable, but the body never reads it, and a value of any other
        // type fails this cast.
        return ((GetUserErrorHandler)create((Throwable) obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PhoneConfirmationViewModel.setContinueButtonLoading(this.viewModel, false);
        // Returns a boxed false to the caller rather than Unit, as ResendErrorHandler and
        // LoginUserErrorHandler also do.
        return false;
    }
}
