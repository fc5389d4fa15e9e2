/*
 * Context with no elements that acts as the identity for combining contexts. Lookups find nothing,
 * folding returns the initial value untouched, adding returns the other context, and removing any
 * key returns itself.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import java.io.Serializable;

import kotlin.jvm.functions.Function2;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    // companion objects ---------------------------------------------------------------------------

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    // constants -----------------------------------------------------------------------------------

    private static final long serialVersionUID = 0;

    // overridden methods --------------------------------------------------------------------------

    @Override
    public <E extends Element> E get(Key<E> key) {
        return null;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2) {
        return r;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Empty plus X is X itself, with no combined wrapper created.
        return context;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return this;
    }

    @Override
    public int hashCode() {
        // Every empty context hashes alike, matching the single shared instance.
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    // serialization -------------------------------------------------------------------------------

    private Object readResolve() {
        // Deserialization swaps in the shared INSTANCE, so identity checks against INSTANCE still
        // hold after a round trip.
        return INSTANCE;
    }
}
