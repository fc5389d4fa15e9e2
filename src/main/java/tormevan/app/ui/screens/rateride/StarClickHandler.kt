/*
 * Click callback for one star: it reports its index, then launches an animated scroll to the
 * bottom of the content.
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class StarClickHandler(
    private val onIndexSelected: (Int) -> Unit,
    private val index: Int,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) : () -> Unit
{
    override fun invoke() {
        onIndexSelected(index)
        // The scroll runs in a launched coroutine, so invoke returns without waiting for it.
        scope.launch {
            RateRideScrollCoroutine(scrollState)
        }

    }
}
