/*
 * Coroutine body with two parameters that calls the stored onFailure callback and finishes with
 * false. The value handed to create and the throwable handed to invoke are both dropped, so the
 * error that triggered it has no effect on the outcome. Every call builds a new instance that
 * keeps the same callback.
 */
package app.usecases;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.usecases.StripePayWithIdealUseCase$invoke$3", f = "StripePayWithIdealUseCase.kt", l = {}, m = "invokeSuspend")
public final class StripeIdealFailureContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onFailure;

    public StripeIdealFailureContinuation(Function0<Unit> onFailure, Continuation $completion) {
        super(2, $completion);
        this.onFailure = onFailure;
    }

    public final Continuation create(Object value, Continuation $completion) {
        Continuation continuation = (Continuation)(new StripeIdealFailureContinuation(this.onFailure, $completion));
        return continuation;
    }

    public final Object invoke(Object throwable, Object $completion) {
        return ((StripeIdealFailureContinuation) this.create(throwable, (Continuation)$completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown here, before onFailure can run.
        ResultKt.throwOnFailure($result);
        this.onFailure.invoke();
        return false;
    }
}
