package coroutines;

import core.Result;
import core.Unit;
import app.coroutine.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import intrinsics.CoroutineIntrinsics;
import threadlocal.CoroutineStarter;

/**
 * Same start logic as ScopedCoroutine, but it extends ScopeCoroutine and its block yields Unit.
 */
public final class UndispatchedCoroutine extends ScopeCoroutine {

    public final Continuation<Unit> continuation;

    public UndispatchedCoroutine(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(context, false);
        this.continuation = CoroutineIntrinsics.createCoroutine(block, this, this);

    }

    // Runs the block through its intercepted continuation; a failure while starting resumes this coroutine with the error.
    @Override
    public final void onStart() {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(continuation);
            CoroutineStarter.start(Unit.INSTANCE, null, intercepted);
        } catch(final Throwable e) {
            this.resumeWith(new Result.Failure(e));
            // The error is rethrown after resuming, so the caller still sees it.
            throw e;
        }
    }

}
