/*
 * Animates the held pager state to a fixed page; scroll suspends until the animation ends.
 */
package app.tutorial.ui

import androidx.compose.foundation.pager.PagerState

private class ScrollToPageEffect(
    private val pagerState: PagerState,
    private val page: Int,
) {

    private suspend fun scroll() {

        pagerState.animateScrollToPage(page)

    }
}
