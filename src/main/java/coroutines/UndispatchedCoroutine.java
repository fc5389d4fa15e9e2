/*
 * A ScopeCoroutine that runs a given block with itself as both receiver scope and completion. The
 * constructor only creates the block's continuation. onStart later resumes it through the
 * context's interceptor using cancellable resumption.
 */
package coroutines;

import kotlin.Result;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class UndispatchedCoroutine extends ScopeCoroutine {

    public final Continuation<Unit> continuation;

    public UndispatchedCoroutine(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(context, false);
        // This coroutine is the completion, so the block's outcome completes it.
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
            // The error is rethrown after resuming, so the caller that started the coroutine also
            // gets it.
            throw e;
        }
    }

}
