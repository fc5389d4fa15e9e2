/*
 * Animates a scroll state back to offset zero, suspending until done.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.ScrollState

class RentalSheetLoadStep(
    private val viewModel: ScrollState,
) {
    suspend fun run() {
        viewModel.animateScrollTo(0)
    }
}
