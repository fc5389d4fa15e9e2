/*
 * Wraps a SwipeableStateSource of DrawerValue anchors built with ContextHolder.animationSpec.
 * settle runs a collector over the source's value flow. currentValue works out which DrawerValue
 * the drag is at or heading to, reading the source's state at the moment of the call.
 */
package app.ui.components;

import androidx.compose.material.DrawerValue;
import java.util.Map;

/**
 * Holds the anchor state for a drag whose values are DrawerValue entries.
 */
public final class AnchoredDraggableState {
    public final SwipeableStateSource<DrawerValue> anchorState;

    public AnchoredDraggableState(DrawerValue dragValue, kotlin.jvm.functions.Function1<? super DrawerValue, Boolean> confirmValueChange) {
        this.anchorState = new SwipeableStateSource<>(dragValue, ContextHolder.animationSpec, confirmValueChange);
    }

    public final Object settle(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The collector always receives DrawerValue.Closed, whatever the current value is.
        DrawerValue initialValue = DrawerValue.Closed;
        androidx.compose.animation.core.TweenSpec animationSpec = ContextHolder.animationSpec;
        SwipeableStateSource<DrawerValue> swipeableStateSource = this.anchorState;
        Object collect = swipeableStateSource.valueFlow.collect(new SwipeableStateCollector<>(initialValue, swipeableStateSource, animationSpec), continuation);
        // Any result other than COROUTINE_SUSPENDED becomes Unit, so callers see only the
        // suspension marker or Unit.
        if (collect != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            collect = kotlin.Unit.INSTANCE;
        }
        return collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect : kotlin.Unit.INSTANCE;
    }

    public final DrawerValue currentValue() {
        SwipeableStateSource<DrawerValue> swipeableStateSource = this.anchorState;
        Float f2 = (Float) swipeableStateSource.pendingOffset.getValue();
        androidx.compose.runtime.MutableState x2Var = swipeableStateSource.currentValueState;
        float floatValue;
        // A non-null pending offset is used as is; the threshold calculation runs only when none
        // is set.
        if (f2 != null) {
            floatValue = f2;
        } else {
            androidx.compose.runtime.MutableFloatState offsetState = swipeableStateSource.offsetState;
            float offset = offsetState.getValue().floatValue();
            Map<Float, DrawerValue> anchorMap = swipeableStateSource.getAnchors();
            // Null when the current value has no anchor in the map; then the live offset serves as
            // the starting anchor.
            Float closest = AnchorMath.findClosestAnchor(x2Var.getValue(), anchorMap);
            floatValue = AnchorMath.computeTargetOffset(offset, closest != null ? closest.floatValue() : offsetState.getValue().floatValue(), swipeableStateSource.getAnchors().keySet(), (kotlin.jvm.functions.Function2) swipeableStateSource.thresholdFunction.getValue(), 0.0f, Float.POSITIVE_INFINITY);
        }
        Map<Float, DrawerValue> anchors = swipeableStateSource.getAnchors();
        DrawerValue dragValue = anchors.get(floatValue);

        // The lookup needs an exact key: with anchors 0f to Closed and 300f to Open, an offset of
        // 300f gives Open, while 150f finds nothing and falls back to the current value.
        if (dragValue == null) {
            dragValue = (DrawerValue) x2Var.getValue();
        }
        return dragValue;
    }
}
