/*
 * Suspend lambda that snaps a drag target onto the anchor of a target value. invoke copies the
 * drag target, anchor set and target value into a fresh instance and runs its body at once. The
 * body never suspends: it moves the target with zero velocity, or does nothing when the value's
 * position is NaN.
 */
package app.ui.components;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.core.ui.components.AnchoredDraggableKt$snapTo$2", f = "AnchoredDraggable.kt", l = {}, m = "invokeSuspend")
public final class SnapToContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public DragTarget dragScope;
    public AnchorSet state;
    public Object targetValue;

    public SnapToContinuation(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object dragTarget, Object anchorSet, Object t, Object continuation) {
        // A fresh instance per call keeps concurrent snaps from sharing these fields.
        SnapToContinuation snapToContinuation = new SnapToContinuation(4, (kotlin.coroutines.Continuation) continuation);
        snapToContinuation.dragScope = (DragTarget) dragTarget;
        snapToContinuation.state = (AnchorSet) anchorSet;
        snapToContinuation.targetValue = t;
        return snapToContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure; invoke always passes Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        DragTarget dragTarget = this.dragScope;
        float positionOf = this.state.positionOf(this.targetValue);
        // A position of 120f becomes dragTo(120f, 0f); a NaN position leaves the target untouched.
        if (!Float.isNaN(positionOf)) {
            DragTarget.DragTargetDefaults.dragTo(dragTarget, positionOf);
        }
        return kotlin.Unit.INSTANCE;
    }
}
