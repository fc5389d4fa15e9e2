/*
 * Finishes a successful user fetch by leaving the confirmation flow for the home screen: it hides
 * the blank page through the navigator and then sends a home route event. LoginUserResultHandler
 * hands a fresh instance to DataLoader.load once login succeeds.
 */
package phoneconfirmation;

import app.home.compose.HomeRouteFactory;
import app.ui.base.BaseViewModel;
import app.ui.navigation.HideBlankPageAction;
import app.ui.navigation.Navigator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.data.user.User;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$getUser$2", f = "PhoneConfirmationViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class FetchUserStep extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PhoneConfirmationViewModel viewModel;

    public FetchUserStep(PhoneConfirmationViewModel viewModel, Continuation<? super FetchUserStep> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The User argument is dropped, so only the view model is carried into the new instance.
        return new FetchUserStep(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to User, so any other type fails here with a
        // ClassCastException before the body runs.
        return ((FetchUserStep)create((User) obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        BaseViewModel viewModel = this.viewModel;
        Navigator navigator = viewModel.navigator;
        // Hides the blank page on the navigator's scope
        HideBlankPageAction hideBlankPageAction = new HideBlankPageAction(navigator, null);
        // launch only schedules the hide on the navigator's own scope and returns at once, so the
        // route event below is sent without waiting for the hide to finish.
        kotlinx.coroutines.BuildersKt.launch(navigator.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, hideBlankPageAction);
        viewModel.navigator.sendEvent(HomeRouteFactory.createHomeRoute());
        return Unit.INSTANCE;
    }
}
