package app.coroutine;

import threadlocal.InterceptedContinuation;

/**
 * Context element that wraps continuations. It is found in a context through the shared
 * Key.INSTANCE.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {

    /**
     * Single key instance; every lookup of this element type must use Key.INSTANCE.
     */
    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {

        // companion objects ---------------------------------------------------------------------

        public static final Key INSTANCE = new Key();
    }

    // constants -----------------------------------------------------------------------------------

    int DEFAULT_PRIORITY = 0;

    // abstract methods ----------------------------------------------------------------------------

    InterceptedContinuation interceptContinuation(Continuation continuation);

    void releaseContinuation(Continuation<?> continuation);
}
