package tormevan.app.ui.screens.cydezo

/**
 * Same effect as ResetPhotoState: only takePictureButtonLoading is set to false.
 */
object ClearPhotoSelection : Function1<CydeZoViewModel.ScanIdViewState, CydeZoViewModel.ScanIdViewState> {
    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState {
        return state.copy(takePictureButtonLoading = false)
    }
}
