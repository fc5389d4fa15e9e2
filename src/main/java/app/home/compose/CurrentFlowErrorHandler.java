/*
 * Coroutine body run with a Throwable: it calls onError with null and returns true. The Throwable
 * given to invoke goes to create, which drops it, so no detail of the error reaches the callback.
 */
package app.home.compose;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeViewModel$getCurrentFlow$4", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CurrentFlowErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<String, Unit> onError;

    public CurrentFlowErrorHandler(Function1<? super String, Unit> onError, Continuation completion) {
        super(2, completion);
        this.onError = (Function1<String, Unit>) onError;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        this.onError.invoke(null);
        // Boolean.TRUE, not Unit, is the value the caller receives back from this handler.
        return Boolean.TRUE;
    }

    @Override
    public final Continuation create(Object obj, Continuation c) {
        return new CurrentFlowErrorHandler(this.onError, c);
    }

    @Override
    public final Object invoke(Object t, Object c) {
        return ((CurrentFlowErrorHandler) this.create((Throwable) t, (Continuation) c)).invokeSuspend(Unit.INSTANCE);
    }
}
