/*
 * A two-argument suspend lambda over a User that does no work and always returns Unit.
 */
package app.sharing.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import tormevan.app.data.user.User;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewModel$getUser$2", f = "SharingHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetUserCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new GetUserCoroutine2(2, $completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // The body does nothing, so the result is returned without running invokeSuspend
        create((User) p1, (Continuation<?>) p2);
        Unit unit = Unit.INSTANCE;
        // Unit is not a failure, so this check passes and Unit is returned.
        ResultKt.throwOnFailure(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }

    // create calls this with arity 2, which counts the value and the continuation.
    public GetUserCoroutine2(int arity, Continuation $completion) {
        super(arity, $completion);
    }
}
