/*
 * Coroutine body run with a Throwable that always calls HomeViewModel.replaceJob with the captured
 * view model and scope. This is the same call UserCheckAction makes for unverified users. create
 * drops the Throwable given to invoke, so the kind of error never changes the outcome.
 */
package app.home.compose;

import tormevan.app.ui.screens.home.HomeViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeViewModel$getUser$3", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;
    public final CoroutineScope scope;

    public UserErrorHandler(HomeViewModel viewModel, CoroutineScope scope, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        HomeViewModel.replaceJob(this.viewModel, this.scope);
        // Returns true instead of Unit, and that is the value its caller gets back from this
        // handler.
        return Boolean.TRUE;
    }

    @Override
    public final Continuation create(Object obj, Continuation c) {
        return new UserErrorHandler(this.viewModel, this.scope, c);
    }

    @Override
    public final Object invoke(Object t, Object c) {
        return ((UserErrorHandler) this.create((Throwable) t, (Continuation) c)).invokeSuspend(Unit.INSTANCE);
    }
}
