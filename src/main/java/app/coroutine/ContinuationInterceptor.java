/*
 * Declares a context element that wraps a continuation into a DispatchedContinuation and is later
 * handed continuations to release. A context finds it through one shared key instance.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.DispatchedContinuation;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    /**
     * Singleton lookup key. Contexts locate the interceptor by passing this INSTANCE to get or
     * minusKey.
     */
    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {

        // companion objects ---------------------------------------------------------------------

        public static final Key INSTANCE = new Key();
    }

    // constants -----------------------------------------------------------------------------------

    int DEFAULT_PRIORITY = 0;

    // abstract methods ----------------------------------------------------------------------------

    DispatchedContinuation interceptContinuation(Continuation continuation);

    void releaseContinuation(Continuation<?> continuation);
}
