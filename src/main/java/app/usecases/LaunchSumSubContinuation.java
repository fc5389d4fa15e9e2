/*
 * Coroutine body with one argument that only rethrows a failed resume result and returns Unit.
 * create builds a fresh instance bound to the given completion, and invoke runs that new
 * instance's body straight away, so no state carries over between calls.
 */
package app.usecases;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "tormevan.app.usecases.LaunchSumSubUseCase$invoke$1", f = "LaunchSumSubUseCase.kt", l = {}, m = "invokeSuspend")
public final class LaunchSumSubContinuation extends SuspendLambda implements Function1<Object, Object> {
    public LaunchSumSubContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }

    public final Continuation create(Continuation completion) {
        Continuation continuation = (Continuation) (new LaunchSumSubContinuation(1, completion));
        return continuation;
    }

    public final Object invoke(Object completion) {
        return ((LaunchSumSubContinuation) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        // Throws if the value the coroutine was resumed with is a failure.
        ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
