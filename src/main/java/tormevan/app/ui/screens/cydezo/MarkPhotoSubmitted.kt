package tormevan.app.ui.screens.cydezo

/**
 * Sets the capturing flag on; ResetPhotoState and ClearPhotoSelection turn it off.
 */
object MarkPhotoSubmitted : Function1<CydeZoViewModel.ScanIdViewState, CydeZoViewModel.ScanIdViewState> {
    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState {
        return state.copy(takePictureButtonLoading = true)
    }
}
