package tormevan.app.ui.screens.home.rental

import app.ui.components.BottomSheetState

class RentalSheetErrorStep(
    private val viewModel: BottomSheetState,
) {
    /**
     * Suspends while the sheet state shows its error.
     */
    suspend fun run() {
        viewModel.showError()
    }
}
