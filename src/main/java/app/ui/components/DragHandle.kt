/*
 * Adds pointer input to a row's handle that runs DragContainerCoroutine with the shared state and
 * the row's key, restarting that handler whenever either changes.
 */
package app.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * The drag handle of a reorderable list row (the taxi stops): a long press on it starts dragging
 * the row whose list key is [key] (DragContainerCoroutine, which also ends it on the drop).
 */
fun Modifier.dragHandle(state: DragDropState, key: Any): Modifier = pointerInput(state, key) {
    DragContainerCoroutine(state, key)
}
