package app.ui.components

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState

/**
 * Never returns on its own; it runs until the calling coroutine is cancelled.
 */
suspend fun DragDropStateCoroutine(state: DragDropState, lazyListState: LazyListState) {
    // Forward every scroll delta requested by the drag state to the list
    while (true) {
        // Suspends until the drag state sends a delta, so an idle channel uses no CPU.
        val diff = state.scrollChannel.receive()
        lazyListState.scrollBy(diff)
    }
}
