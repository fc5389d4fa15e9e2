package app.tutorial.ui

import u1.i0_2

private class ScrollToPageEffect(
    private val pagerState: i0_2,
    private val page: Int,
) {

    private suspend fun scroll() {

        // Moves the pager to the requested page; this suspends until the move finishes.
        pagerState.q(page)

    }
}
