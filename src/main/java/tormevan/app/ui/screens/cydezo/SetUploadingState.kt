package tormevan.app.ui.screens.cydezo

/**
 * Set before an upload; AddPhotoAtPosition and ResetUiState clear it again.
 */
object SetUploadingState : Function1<CydeZoViewModel.ScanIdViewState, CydeZoViewModel.ScanIdViewState> {
    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState {
        return state.copy(doneButtonLoading = true)
    }
}
