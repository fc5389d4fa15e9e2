/*
 * Reacts to a login result: a LoginResponseSuccess starts a user fetch through DataLoader.load,
 * and any other result turns the continue button's loading state off. The fetch is wired with
 * fresh FetchUserStep and GetUserErrorHandler instances, which later either navigate home or clear
 * the loading state.
 */
package phoneconfirmation;

import storage.DataLoader;
import app.user.LoginResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tormevan.app.data.user.LoginResponseSuccess;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$loginUser$2", f = "PhoneConfirmationViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class LoginUserResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object loginResult;
    public final PhoneConfirmationViewModel viewModel;
    public final CoroutineScope scope;

    public LoginUserResultHandler(PhoneConfirmationViewModel viewModel, CoroutineScope coroutineScope, Continuation<? super LoginUserResultHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.scope = coroutineScope;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        LoginUserResultHandler loginUserResultHandler = new LoginUserResultHandler(viewModel, scope, (Continuation) continuation);
        // The login result arrives as the first argument and is stored here for invokeSuspend, so
        // each run works on its own result.
        loginUserResultHandler.loginResult = obj;
        return loginUserResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginUserResultHandler)create((LoginResult) obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        PhoneConfirmationViewModel viewModel = this.viewModel;
        if ((LoginResult) loginResult instanceof LoginResponseSuccess) {
            // The fetch reuses the scope given to the constructor, and the loading flag stays on
            // while it runs. GetUserErrorHandler turns the flag off if the fetch fails.
            DataLoader.load(viewModel.requestRunner, scope, null, new GetUserContinuation(viewModel, null), new FetchUserStep(viewModel, null), new GetUserErrorHandler(viewModel, null), null);
        } else {
            // A null result also lands here, since instanceof is false for null.
            PhoneConfirmationViewModel.setContinueButtonLoading(viewModel, false);
        }
        return Unit.INSTANCE;
    }
}
