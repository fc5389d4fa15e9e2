/*
 * Holds the suspended state of SwipeableAnchorState.anchoredDrag; on resume, invokeSuspend stores
 * the result and calls anchoredDrag again with this object, which carries the saved progress.
 */
package app.ui.components;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.core.ui.components.AnchoredDraggableState", f = "AnchoredDraggable.kt", l = {526}, m = "anchoredDrag")
public final class AnchoredDragContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SwipeableAnchorState scope;
    public Object result;
    public int resultFlags;

    public final SwipeableAnchorState<Object> dragScope;

    public AnchoredDragContinuation(SwipeableAnchorState<Object> dragScope, kotlin.coroutines.Continuation<? super AnchoredDragContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.dragScope = dragScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks this call as a resumption, so anchoredDrag continues from its
        // saved step instead of starting over.
        resultFlags |= Integer.MIN_VALUE;
        return dragScope.anchoredDrag(null, null, this);
    }
}
