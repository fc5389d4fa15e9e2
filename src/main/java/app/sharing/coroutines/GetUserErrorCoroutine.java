/*
 * A two-argument suspend lambda taking a Throwable. It ignores the Throwable and returns
 * Boolean.TRUE whether it is run through invoke or through invokeSuspend.
 */
package app.sharing.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewModel$getUser$3", f = "SharingHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetUserErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation<Unit> create(final Object throwable, final Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new GetUserErrorCoroutine(2, $completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // The body only reports the error as handled, so the result is returned without running invokeSuspend
        create((Throwable) p1, (Continuation<?>) p2);
        ResultKt.throwOnFailure(Unit.INSTANCE);
        // The same TRUE comes back from invokeSuspend, so callers see one value however the lambda
        // is run.
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        return Boolean.TRUE;
    }

    public GetUserErrorCoroutine(int arity, Continuation $completion) {
        super(arity, $completion);
    }
}
