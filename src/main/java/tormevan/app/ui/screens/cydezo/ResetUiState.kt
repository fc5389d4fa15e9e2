/*
 * Clears only the uploading flag and returns a copy with isUploading false.
 */
package tormevan.app.ui.screens.cydezo

object ResetUiState : Function1<CydeZoViewModel.UiState, CydeZoViewModel.UiState> {
    override fun invoke(state: CydeZoViewModel.UiState): CydeZoViewModel.UiState {
        return state.copy(
            isUploading = false,
        )
    }
}
