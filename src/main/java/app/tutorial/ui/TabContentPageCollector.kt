package app.tutorial.ui

import androidx.compose.runtime.snapshotFlow
import u1.i0_2

private class TabContentPageCollector(
    private val pagerState: i0_2,
    private val onPageChanged: (Int) -> Unit,
) {

    private suspend fun collectPages() {

        // snapshotFlow emits only when the value changes, so the callback runs once per page
        // change, not once per recomposition.
        snapshotFlow { pagerState.g() }.collect { value ->

            onPageChanged(value)
        }


    }
}
