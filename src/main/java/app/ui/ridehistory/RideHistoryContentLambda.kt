/*
 * Fills a lazy list from paged ride history: one slot per item count, then at most one status row
 * from the refresh state and one from the append state. A finished refresh with no items gets a
 * full-height empty state whose button calls onRetry. A refresh in progress gets the full-height
 * preview row, and appending gets a trailing spinner; errors add nothing.
 */
package app.ui.ridehistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.base.rememberLocalized
import core.data.app.Localization
import tormevan.app.data.ridehistory.RideHistory

class RideHistoryContentLambda(
    val items: androidx.paging.compose.LazyPagingItems<RideHistory>,
    val onItemClick: (Int) -> Unit,
    val strings: Localization,
    val onRetry: () -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        val itemCount = items.itemCount
        // Reading items[index] through get rather than peek lets Paging see the access and fetch
        // more pages; null entries are not loaded yet and draw nothing.
        p1.items(itemCount) { sliceIndex ->
            val it = items[sliceIndex]
            if (it != null) {
                RideHistoryItem(it, onItemClick)
            }
        }
        when (items.loadState.refresh) {
            is androidx.paging.LoadState.NotLoading -> {
                // This is checked only once refresh has finished, so an empty list that is still
                // loading shows the preview row instead.
                if (itemCount == 0) {
                    p1.item {
                        Column(
                            Modifier.fillParentMaxSize(1f),
                            Arrangement.Top,
                            Alignment.Start
                        ) {
                            RideHistoryEmptyState(
                                this,
                                rememberLocalized(strings, "history.placeholder.title"),
                                rememberLocalized(strings, "history.placeholder.subtitle"),
                                rememberLocalized(strings, "history.placeholder.button"),
                                onRetry
                            )
                        }
                    }
                }
            }

            is androidx.paging.LoadState.Loading -> {
                p1.item(content = RideHistoryPreviewSingletons.rowComposable)
            }
            else -> Unit
        }
        when (items.loadState.append) {
            is androidx.paging.LoadState.Loading -> {
                p1.item(content = RideHistoryPreviewSingletons.placeholderRowComposable)
            }
            else -> Unit
        }
    }

}
