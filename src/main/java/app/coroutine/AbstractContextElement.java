/*
 * Base for a coroutine context element that acts as its own one-entry context. It stores its key
 * once. Lookups, key removal and context addition go to the Kotlin standard default
 * implementations, and folding applies the operation to this element alone.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements CoroutineContext.Element {

    // fields --------------------------------------------------------------------------------------
    private final Key<?> key;

    public AbstractContextElement(final Key<?> key) {this.key = key;}

    // overridden methods --------------------------------------------------------------------------

    @Override
    public <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2) {
        // Folding a single element calls the operation exactly once, with the running value and
        // this element.
        return function2.invoke(r, this);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return Element.DefaultImpls.get(this, key);
    }

    @Override
    public Key<?> getKey() {return key;}

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }
}
