package app.ui.components;

/**
 * Coroutine body that snaps a drag straight to the position of the target value.
 */
@lr.e_2(c = "tormevan.core.ui.components.AnchoredDraggableKt$snapTo$2", f = "AnchoredDraggable.kt", l = {}, m = "invokeSuspend")
public final class SnapToContinuation extends lr.i_2 implements sr.r_2 {
    public DragTarget dragScope;
    public AnchorSet state;
    public Object targetValue;

    public SnapToContinuation(int arity, jr.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object f(Object dragTarget, Object anchorSet, Object t, Object continuation) {
        // Each call gets a fresh continuation holding its own arguments.
        SnapToContinuation snapToContinuation = new SnapToContinuation(4, (jr.d_2) continuation);
        snapToContinuation.dragScope = (DragTarget) dragTarget;
        snapToContinuation.state = (AnchorSet) anchorSet;
        snapToContinuation.targetValue = t;
        return snapToContinuation.invokeSuspend(er.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        er.m_2.b(obj);
        DragTarget dragTarget = this.dragScope;
        // positionOf returns NaN for a value that is not an anchor.
        float positionOf = this.state.positionOf(this.targetValue);
        // An unknown target leaves the offset where it is instead of moving to NaN.
        if (!Float.isNaN(positionOf)) {
            DragTarget.DragTargetDefaults.dragTo(dragTarget, positionOf);
        }
        return er.a0_2.a;
    }
}
