package tormevan.app.ui.screens.home.rental

import app.ui.components.BottomSheetState

class RentalRefreshStep(
    private val viewModel: BottomSheetState,
) {
    /**
     * Suspends until the sheet has collapsed (the handle tapped on an expanded sheet).
     */
    suspend fun run() {
        viewModel.collapse()
    }
}
