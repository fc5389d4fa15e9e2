package tormevan.app.ui.screens.home.rental

import sheet.BottomSheetState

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
