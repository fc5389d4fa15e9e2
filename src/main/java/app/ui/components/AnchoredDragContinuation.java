package app.ui.components;

/**
 * Continuation that resumes anchoredDrag after a suspension.
 */
@lr.e_2(c = "tormevan.core.ui.components.AnchoredDraggableState", f = "AnchoredDraggable.kt", l = {526}, m = "anchoredDrag")
public final class AnchoredDragContinuation extends lr.c_2 {
    public SwipeableAnchorState scope;
    public Object result;
    public int resultFlags;

    public final SwipeableAnchorState<Object> dragScope;

    public AnchoredDragContinuation(SwipeableAnchorState<Object> dragScope, jr.d_2<? super AnchoredDragContinuation> continuation) {
        super((jr.d_2) continuation);
        this.dragScope = dragScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the high bit marks a resumed call, so anchoredDrag continues from its saved
        // state.
        resultFlags |= Integer.MIN_VALUE;
        return dragScope.anchoredDrag(null, null, this);
    }
}
