/*
 * Keeps the shared state of a drag-to-reorder list: which index is dragged, how far it has moved,
 * where it started, and a channel of scroll amounts. currentItem and currentScrollOffset are
 * worked out again on each read from the list's visible items, so they hold only while the dragged
 * item is laid out. reset ends a drag and animates the dropped item back through animatedOffset,
 * keeping previousIndex set until that animation finishes.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * State of a list whose items are reordered by long-press dragging, written from its users:
 * [DragContainerCoroutine] (the gesture), [DragContainerKt] (the item), [DragDropStateCoroutine]
 * (the scrolling) and [DragSwapCoroutine].
 *
 * @property onMove called with the from and to index each time the dragged item passes another
 */
class DragDropState(
    val listState: LazyListState,
    val scope: CoroutineScope,
    val onMove: (Int, Int) -> Unit,
) {
    /** Index of the item being dragged, null when no drag runs. */
    var startIndex by mutableStateOf<Int?>(null)

    /** How far the list should scroll because the dragged item sticks out of the viewport. */
    val scrollChannel = Channel<Float>()

    /** Distance dragged since the drag started. */
    var dragOffset by mutableFloatStateOf(0f)

    /** Offset of the dragged item in the list when the drag started. */
    var draggedItemOffset by mutableIntStateOf(0)

    /** Layout of the dragged item while it is visible. */
    val currentItem: LazyListItemInfo?
        get() = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == startIndex }

    /** How far the dragged item is drawn from its slot. */
    val currentScrollOffset: Float
        get() = currentItem?.let { item -> draggedItemOffset + dragOffset - item.offset } ?: 0f

    /** Index of the item that was just dropped while it slides back into its slot. */
    val previousIndex = mutableStateOf<Int?>(null)

    /** How far the dropped item is still drawn from its slot. */
    val animatedOffset = Animatable(0f)

    /** Ends the drag: the dropped item slides from where it was drawn back into its slot. */
    fun reset() {
        val index = startIndex
        if (index != null) {
            previousIndex.value = index
            // Read before startIndex is cleared below, because currentScrollOffset falls to 0 once
            // no item matches. For example, started at 200, dragged 60, slot now at 240: the item
            // slides back from 20.
            val startOffset = currentScrollOffset
            // snapTo first places the animation where the item was drawn, so the spring starts
            // there and not from the last animated value.
            scope.launch {
                animatedOffset.snapTo(startOffset)
                animatedOffset.animateTo(0f, spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = 1f))
                previousIndex.value = null
            }
        }
        // These fields are cleared at once, without waiting for the launched animation. With no
        // drag running, these three resets are all that happens.
        dragOffset = 0f
        startIndex = null
        draggedItemOffset = 0
    }
}
