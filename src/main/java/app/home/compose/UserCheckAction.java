/*
 * Coroutine body that inspects a loaded User and calls HomeViewModel.replaceJob with the captured
 * scope when the user still needs verification. create stores the user on a fresh instance, and
 * invoke runs it.
 */
package app.home.compose;

import tormevan.app.data.user.User;
import tormevan.app.ui.screens.home.HomeViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeViewModel$getUser$2", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserCheckAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object user;
    public final HomeViewModel viewModel;
    // The scope is passed on to replaceJob unchanged; this body launches nothing in it itself.
    public final CoroutineScope scope;

    public UserCheckAction(HomeViewModel viewModel, CoroutineScope scope, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        User user = (User) this.user;
        // Either condition is enough to trigger replaceJob: an unverified user, or a verified one
        // who must still verify documents. A verified user with no document check pending leads to
        // nothing.
        if (!user.isVerified() || user.isDocumentVerificationRequired()) {
            HomeViewModel.replaceJob(this.viewModel, this.scope);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation c) {
        UserCheckAction action = new UserCheckAction(this.viewModel, this.scope, c);
        action.user = obj;
        return (Continuation) action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UserCheckAction) this.create((User) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
