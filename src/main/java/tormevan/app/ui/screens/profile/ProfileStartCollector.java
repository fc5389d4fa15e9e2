/*
 * Coroutine body for the profile view model. It reads the CoroutineScope that create stored in
 * L$0. It calls ProfileViewModel.loadAll with that scope. It then passes an
 * ObserveSettingsCoroutine and an ObserveUserCoroutine, each tied to the view model, to
 * BuildersKt.b in that order.
 */
package tormevan.app.ui.screens.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "tormevan.app.ui.screens.profile.ProfileViewModel$container$1$1", f = "ProfileViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProfileStartCollector extends SuspendLambda implements Function2 {
    // Holds the scope argument between create and invokeSuspend.
    public Object L$0;
    public final ProfileViewModel viewModel;

    public ProfileStartCollector(ProfileViewModel viewModel, Continuation<? super ProfileStartCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each call builds a new instance, so concurrent runs do not share L$0.
        final ProfileStartCollector profileStartCollector = new ProfileStartCollector(this.viewModel, (Continuation) completion);
        profileStartCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profileStartCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts obj to CoroutineScope; any other type throws ClassCastException here.
        return ((ProfileStartCollector) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        CoroutineScope receiver$0 = (CoroutineScope) this.L$0;
        ProfileViewModel viewModel = this.viewModel;
        // loadAll gets the same scope as the two objects below and is called before them.
        ProfileViewModel.loadAll(viewModel, receiver$0);
        BuildersKt.b(receiver$0, null, null, new ObserveSettingsCoroutine(viewModel, null), 3);
        BuildersKt.b(receiver$0, null, null, new ObserveUserCoroutine(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
