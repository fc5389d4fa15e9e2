/*
 * Marks an upload as in progress by returning a copy with isUploading true.
 */
package tormevan.app.ui.screens.cydezo

object SetUploadingState : Function1<CydeZoViewModel.UiState, CydeZoViewModel.UiState> {
    override fun invoke(state: CydeZoViewModel.UiState): CydeZoViewModel.UiState {
        return state.copy(isUploading = true)
    }
}
