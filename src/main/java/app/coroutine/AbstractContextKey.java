/*
 * Key for a context element that may be derived from a base key. It keeps a cast function that
 * picks out matching elements and records the root key of the chain it hangs from.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class AbstractContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

    // fields --------------------------------------------------------------------------------------

    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topmostKey;

    // constructors --------------------------------------------------------------------------------

    public AbstractContextKey(final CoroutineContext.Key<B> baseKey, final Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        // Following an AbstractContextKey base takes its already resolved root. For example, key C
        // based on B, and B based on plain key A, gives topmostKey A for both B and C.
        this.topmostKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey) baseKey).topmostKey : baseKey;
    }
}
