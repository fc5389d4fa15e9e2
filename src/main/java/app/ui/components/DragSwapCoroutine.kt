package app.ui.components

import androidx.compose.foundation.lazy.LazyListItemInfo

suspend fun DragSwapCoroutine(
    state: DragDropState,
    startIndex: Int,
    fromItem: LazyListItemInfo,
    toItem: LazyListItemInfo
) {
    // The list position is set from startIndex and the current firstVisibleItemScrollOffset before onMove reports the
    // swapped indices.
    state.listState.scrollToItem(
        startIndex,
        state.listState.firstVisibleItemScrollOffset
    )

    state.onMove(fromItem.index, toItem.index)
}
