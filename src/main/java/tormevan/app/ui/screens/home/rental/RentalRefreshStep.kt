package tormevan.app.ui.screens.home.rental

import app.ui.components.BottomSheetState

class RentalRefreshStep(
    private val viewModel: BottomSheetState,
) {
    /**
     * Suspends until the sheet state has refreshed.
     */
    suspend fun run() {
        viewModel.refresh()
    }
}
