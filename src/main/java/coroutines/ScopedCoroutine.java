/*
 * A coroutine that runs a given block with itself as both receiver scope and completion. The
 * constructor creates the block's continuation without running it. onStart is invoked when the
 * coroutine is started and dispatches that continuation through the context's interceptor. The
 * false active flag passed to AbstractCoroutine means it is not active when created.
 */
package coroutines;

import kotlin.Result;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class ScopedCoroutine<T> extends AbstractCoroutine<T> {

    public final Continuation<Unit> continuation;

    public ScopedCoroutine(CoroutineContext parentContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        super(parentContext, true, false);
        // This coroutine is the completion, so the block's result or exception completes it.
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    // Runs the block through its intercepted continuation; a failure while starting resumes this coroutine with the error.
    @Override
    public final void onStart() {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
        } catch(final Throwable e) {
            this.resumeWith(new Result.Failure(e));
            // The error is rethrown after resuming, so the code that started the coroutine sees it
            // as well.
            throw e;
        }
    }
}
