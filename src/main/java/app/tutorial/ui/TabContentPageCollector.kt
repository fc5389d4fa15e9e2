/*
 * Reports a pager's current page to a callback, once at the start and again on each change,
 * skipping equal repeats; collectPages suspends until its coroutine is cancelled.
 */
package app.tutorial.ui

import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState

private class TabContentPageCollector(
    private val pagerState: PagerState,
    private val onPageChanged: (Int) -> Unit,
) {

    private suspend fun collectPages() {

        snapshotFlow { pagerState.currentPage }.collect { value ->

            onPageChanged(value)
        }


    }
}
