package tormevan.app.ui.screens.cydezo

/**
 * Clears only the uploading flag, leaving the image and the step unchanged.
 */
object ResetUiState : Function1<CydeZoViewModel.ScanIdViewState, CydeZoViewModel.ScanIdViewState> {
    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState {
        return state.copy(
            doneButtonLoading = false,
        )
    }
}
