package app.ui.components

import androidx.compose.foundation.lazy.LazyListState

/**
 * Creates a function that returns the current [LazyListState] index.
 *
 * @param listState The [LazyListState] to observe.
 */
public fun ListStateCurrentIndex(listState: LazyListState): () -> Int =
    { listState.firstVisibleItemIndex }
