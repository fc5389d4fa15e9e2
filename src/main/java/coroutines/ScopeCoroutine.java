/*
 * A minimal AbstractCoroutine that produces Unit and passes its job failures to the context's
 * exception handler.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * Coroutine with no result that joins its parent job. A failure it does not hand to a parent goes
 * to the context's exception handler, so an uncaught error is reported instead of lost.
 */
public class ScopeCoroutine extends AbstractCoroutine<Unit> {

    public ScopeCoroutine(CoroutineContext parentContext, boolean active) {
        // The true argument links this coroutine to the job in parentContext, so cancelling that
        // job cancels this one. With active false, it waits to be started.
        super(parentContext, true, active);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        // Returning true marks the exception as handled here, so the job machinery does not treat
        // it as unhandled.
        return true;
    }
}
