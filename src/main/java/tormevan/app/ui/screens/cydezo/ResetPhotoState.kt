package tormevan.app.ui.screens.cydezo

/**
 * Clears only the capturing flag; every other field of the state is kept as it is.
 */
object ResetPhotoState : Function1<CydeZoViewModel.ScanIdViewState, CydeZoViewModel.ScanIdViewState> {
    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState {
        return state.copy(
            takePictureButtonLoading = false,
        )
    }
}
