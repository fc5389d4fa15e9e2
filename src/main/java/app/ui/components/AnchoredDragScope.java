/*
 * Implements DragTarget by writing each offset and velocity straight into the shared
 * SwipeableAnchorState's float states.
 */
package app.ui.components;

public final class AnchoredDragScope implements DragTarget {
    public final SwipeableAnchorState<Object> state;

    public AnchoredDragScope(SwipeableAnchorState<Object> state) {
        this.state = state;
    }

    @Override
    public final void dragTo(float f, float f2) {
        SwipeableAnchorState<Object> swipeableAnchorState = this.state;
        swipeableAnchorState.offsetState.setFloatValue(f);
        swipeableAnchorState.velocityState.setFloatValue(f2);
    }
}
