package app.ui.components

import r1.q_2

suspend fun DragSwapCoroutine(
    state: DragDropState,
    startIndex: Int,
    fromItem: q_2,
    toItem: q_2
) {
    // The list position is set from startIndex and the current h() before onSwap reports the
    // swapped indices.
    state.listState.k(
        startIndex,
        state.listState.h()
    )

    state.onSwap(fromItem.index, toItem.index)
}
