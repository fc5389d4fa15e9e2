/*
 * Two-argument coroutine body that runs the held onFailure callback and returns false. create
 * ignores its value argument, and invoke passes the received throwable only to create, so the
 * failure itself is never inspected. Each invocation runs on a fresh instance that shares the same
 * callback.
 */
package app.usecases;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.usecases.StripePayWithBancontactUseCase$invoke$3", f = "StripePayWithBancontactUseCase.kt", l = {}, m = "invokeSuspend")
public final class StripeBancontactFailureContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onFailure;

    public StripeBancontactFailureContinuation(Function0<Unit> onFailure, Continuation $completion) {
        super(2, $completion);
        this.onFailure = onFailure;
    }

    public final Continuation create(Object value, Continuation $completion) {
        Continuation continuation = (Continuation)(new StripeBancontactFailureContinuation(this.onFailure, $completion));
        return continuation;
    }

    public final Object invoke(Object throwable, Object $completion) {
        return ((StripeBancontactFailureContinuation) this.create(throwable, (Continuation)$completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        this.onFailure.invoke();
        // false is boxed to Boolean, so this body completes with a Boolean rather than Unit.
        return false;
    }
}
