/*
 * Splits sheet dragging into a state holder and a nested-scroll bridge. BottomSheetState wraps a
 * SwipeableAnchorState and exposes its values and animations. BottomSheetNestedScrollConnection
 * feeds the content's scroll and fling deltas into that same anchor state, so content scrolling
 * and sheet movement share one offset.
 */
package app.ui.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

/**
 * State of the sheet of [DrawerSheet] (the app's copy of Compose's BottomSheetState), created by
 * [rememberDrawerState]. A drag settles past [CollapsedSize] dp or above [ExpandedSize] dp/s.
 */
@Stable
class BottomSheetState(
    initialValue: BottomSheetValue,
    /** Converts the thresholds to pixels; [DrawerSheet] keeps it current. */
    var density: Density,
    animationSpec: AnimationSpec<Float>,
    confirmValueChange: (BottomSheetValue) -> Boolean,
) {
    /**
     * The thresholds are lambdas read on each use, so replacing density later changes the pixel
     * values without rebuilding the anchor state.
     */
    val anchorState = SwipeableAnchorState(
        initialValue = initialValue,
        animationSpec = animationSpec,
        confirmValueChange = confirmValueChange,
        positionalThreshold = { with(density) { CollapsedSize.dp.toPx() } },
        velocityThreshold = { with(density) { ExpandedSize.dp.toPx() } },
    )

    val currentValue: BottomSheetValue get() = anchorState.currentValue

    val targetValue: BottomSheetValue get() = anchorState.targetValue

    val isExpanded: Boolean get() = anchorState.currentValue == BottomSheetValue.Expanded

    val isCollapsed: Boolean get() = anchorState.currentValue == BottomSheetValue.Collapsed

    /** Fraction of the way from [currentValue] to [targetValue]. */
    val progress: Float get() = anchorState.progress

    suspend fun expand() {
        anchorState.animateTo(BottomSheetValue.Expanded, anchorState.velocityState.floatValue)
    }

    suspend fun collapse() {
        anchorState.animateTo(BottomSheetValue.Collapsed, anchorState.velocityState.floatValue)
    }

    fun requireOffset(): Float = anchorState.requireOffset()
}

/**
 * Lets nested scrolling move the sheet of [state] vertically before and after its content scrolls:
 * an upward scroll first drags the sheet open, and what the content leaves over moves the sheet;
 * flings settle it.
 */
class BottomSheetNestedScrollConnection(
    private val state: SwipeableAnchorState<*>
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // Negative y is upward. Only upward user drags go to the sheet first, so a downward drag
        // scrolls the content before the sheet moves. Other sources pass through untouched.
        return if (delta < 0 && source == NestedScrollSource.UserInput) {
            Offset(0f, state.dispatchRawDelta(delta))
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return if (source == NestedScrollSource.UserInput) {
            // Whatever the content leaves, in either direction, goes to the sheet. For example,
            // pulling down at the content's top moves the sheet down.
            Offset(0f, state.dispatchRawDelta(available.y))
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = available.y
        val currentOffset = state.requireOffset()
        // Smaller offsets are higher, so minPosition is the top anchor. At offset 300 with
        // minPosition 0, a -2000 fling goes to settle; at offset 0 this returns zero and the
        // content flings.
        return if (toFling < 0 && currentOffset > state.anchors.minPosition) {
            state.settle(toFling)
            // The sheet goes to its anchor with its own animation, so the whole fling is consumed.
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Settles with the leftover velocity even when it is zero. It reports all of it as
        // consumed, so no parent gets a fling.
        state.settle(available.y)
        return available
    }
}
