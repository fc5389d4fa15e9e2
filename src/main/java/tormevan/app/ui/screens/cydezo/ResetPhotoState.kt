/*
 * Sets isCapturing to false and keeps the rest of the state, the same as ClearPhotoSelection.
 */
package tormevan.app.ui.screens.cydezo

object ResetPhotoState : Function1<CydeZoViewModel.UiState, CydeZoViewModel.UiState> {
    override fun invoke(state: CydeZoViewModel.UiState): CydeZoViewModel.UiState {
        return state.copy(
            isCapturing = false,
        )
    }
}
