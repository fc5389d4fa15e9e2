/*
 * Wires Compose dragging into a SwipeableAnchorState: drag deltas go to its draggableState, and
 * each released drag settles using the fling velocity. While the state is animating, a new drag
 * starts without waiting for touch slop, so it can catch a moving element.
 */
package app.ui.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * Makes the element draggable along [orientation]; when a drag stops, [state] settles using the release velocity.
 */
public fun <T> Modifier.anchoredDraggable(
    state: SwipeableAnchorState<T>,
    orientation: Orientation,
    enabled: Boolean = true,
    reverseDirection: Boolean = false,
    interactionSource: MutableInteractionSource? = null
): Modifier = draggable(
    state = state.draggableState,
    orientation = orientation,
    enabled = enabled,
    interactionSource = interactionSource,
    reverseDirection = reverseDirection,
    startDragImmediately = state.isAnimationRunning,
    onDragStopped = { velocity ->
        launch {
            // Launched in the drag's own scope, so onDragStopped returns at once while the settle
            // animation runs.
            state.settle(velocity)
        }
    }
)
