/*
 * Wraps a continuation so it is resumed at most once, and so a result that arrives before the
 * caller suspends is returned directly rather than through the delegate. The result field starts
 * UNDECIDED, and resumeWith and getOrThrow race on it with compare-and-set. If resumeWith wins, it
 * stores the value, and getOrThrow later returns it or throws its failure. If getOrThrow wins, it
 * marks COROUTINE_SUSPENDED and returns that marker; the later resumeWith moves the state to
 * RESUMED and forwards the value to the delegate.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Result;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation<T> implements Continuation<T>, CoroutineStackFrame {

    // state ---------------------------------------------------------------------------------------

    private volatile Object result;
    /**
     * All atomic transitions of result go through this updater. The updater requires the field to
     * be volatile.
     */
    public static final AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> RESULT_UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    // fields --------------------------------------------------------------------------------------

    public final Continuation<T> delegate;

    // constructors --------------------------------------------------------------------------------

    public SafeContinuation(final Continuation<? super T> delegate) {
        this(CoroutineSingletons.UNDECIDED, delegate);
    }

    public SafeContinuation(CoroutineSingletons initialResult, Continuation delegate) {
        this.delegate = delegate;
        this.result = initialResult;
    }

    // overridden methods --------------------------------------------------------------------------

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation = this.delegate;

        return continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public void resumeWith(final Object result) {
        while (true) {
            Object cur = this.result;
            if (cur == CoroutineSingletons.UNDECIDED) {
                if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.UNDECIDED, result)) return;
            } else {
                // Any state other than UNDECIDED or COROUTINE_SUSPENDED means a value was already
                // stored or forwarded, so a second resume fails here.
                if (cur != CoroutineSingletons.COROUTINE_SUSPENDED) throw new IllegalStateException("Already resumed");

                // Only the caller that wins this transition forwards the value, so the delegate
                // runs once. A lost race loops, rereads RESUMED and then throws above.
                if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.COROUTINE_SUSPENDED, CoroutineSingletons.RESUMED)) {
                    this.delegate.resumeWith(result);

                    return;
                }
            }
        }
    }

    @Override
    public String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    // methods -------------------------------------------------------------------------------------

    public Object getOrThrow() {
        try {
            Object result = this.result;
            CoroutineSingletons UNDECIDED = CoroutineSingletons.UNDECIDED;
            CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

            if (result == UNDECIDED) {
                do {
                    // Claiming UNDECIDED tells the caller to suspend. If the CAS fails while the
                    // state is still UNDECIDED it retries; otherwise a resume got in first and its
                    // value is read below.
                    if (RESULT_UPDATER.compareAndSet(this, UNDECIDED, COROUTINE_SUSPENDED)) return COROUTINE_SUSPENDED;
                } while (RESULT_UPDATER.get(this) == UNDECIDED);

                result = this.result;
            }
            // RESUMED means the value already went to the delegate, so the caller must still
            // report suspension.
            if (result == CoroutineSingletons.RESUMED) return COROUTINE_SUSPENDED;
            if (result instanceof Result.Failure) throw ((Result.Failure) result).exception;

            return result;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any checked exception passes through. The
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
