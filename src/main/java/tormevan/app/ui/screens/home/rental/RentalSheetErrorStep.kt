package tormevan.app.ui.screens.home.rental

import app.ui.components.BottomSheetState

class RentalSheetErrorStep(
    private val viewModel: BottomSheetState,
) {
    /**
     * Suspends while the sheet expands (the handle tapped on a collapsed sheet).
     */
    suspend fun run() {
        viewModel.expand()
    }
}
