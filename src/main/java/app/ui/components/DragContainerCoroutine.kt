/*
 * Runs the long-press drag gesture for a reorderable lazy list and keeps all drag progress in the
 * shared DragDropState. Drag start records the index and offset of the pressed item. Each drag
 * event adds to dragOffset, then either swaps the dragged item with the visible item under its
 * center through onMove, or, when no item is hit, sends an edge overlap to scrollChannel. Cancel
 * and end both call reset.
 */
package app.ui.components

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.launch

/**
 * Reorders list items by long-press dragging and scrolls the list when the
 * dragged item moves past the viewport edges.
 */
internal suspend fun PointerInputScope.DragContainerCoroutine(state: DragDropState, key: Any) =
    detectDragGesturesAfterLongPress(
        onDragStart = { _ ->
            val list = state.listState.layoutInfo.visibleItemsInfo
            state.startIndex = list.find { it.key == key }?.index
            state.draggedItemOffset =
                list[state.startIndex?.let { it - state.listState.firstVisibleItemIndex } ?: 0].offset
        },
        onDrag = { change, delta ->
            change.consume()
            state.dragOffset += delta.y
            val curr = state.currentItem ?: return@detectDragGesturesAfterLongPress
            val start = state.currentScrollOffset + curr.offset
            val end = start + curr.size
            val center = (start + (end - start) / 2).toInt()
            val target = state.listState.layoutInfo.visibleItemsInfo.find {
                // The dragged item is excluded from the hit test, so it never matches its own
                // slot.
                center in it.offset..it.offset + it.size && curr.index != it.index
            }
            if (target == null) {
                // Overlap is how far the item passes the viewport edge in the drag direction: an
                // end of 1050 against a viewport end of 1000 gives 50, a start of -30 against a
                // viewport start of 0 gives -30, and inside the viewport it is 0.
                val overlap = if (state.dragOffset > 0) {
                    (end - state.listState.layoutInfo.viewportEndOffset).coerceAtLeast(0f)
                } else if (state.dragOffset < 0) {
                    (start - state.listState.layoutInfo.viewportStartOffset).coerceAtMost(0f)
                } else 0f
                if (overlap != 0f) state.scrollChannel.trySend(overlap)
            } else {
                val firstIdx = state.listState.firstVisibleItemIndex
                val defaultOffset =
                    if (target.index == firstIdx) curr.index else if (curr.index == firstIdx) target.index else null
                if (defaultOffset != null) {
                    // Moving across the first visible item: keep it in view while swapping
                    state.scope.launch {
                        state.listState.scrollToItem(defaultOffset, state.listState.firstVisibleItemScrollOffset)
                        state.onMove(curr.index, target.index)
                    }
                } else {
                    state.onMove(curr.index, target.index)
                }
                // startIndex follows the item to its new index, so later drag events and
                // DragContainerKt treat the target slot as the dragged one.
                state.startIndex = target.index
            }
        },
        onDragCancel = {
            state.reset()
        },
        onDragEnd = {
            state.reset()
        }
    )
