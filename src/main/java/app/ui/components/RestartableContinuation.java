/*
 * Holds the suspended state of the restartable suspend function; on resume, invokeSuspend saves
 * the incoming value and calls runSafely again with this object, so execution continues where it
 * stopped.
 */
package app.ui.components;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.core.ui.components.AnchoredDraggableKt", f = "AnchoredDraggable.kt", l = {729}, m = "restartable")
public final class RestartableContinuation<I> extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object input;
    public int resultFlags;

    // Not meant to be called: it always throws right after the super call.
    public RestartableContinuation() {
        super(null);
        if (true) {
            throw null;
        }
    }

    public RestartableContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit marks the call as a resumption rather than a fresh start.
        this.resultFlags |= Integer.MIN_VALUE;
        return AnchoredDraggableKtKt.runSafely(null, null, this);
    }
}
