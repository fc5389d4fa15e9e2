/*
 * Reducer that turns capturing off and copies every other UiState field unchanged.
 */
package tormevan.app.ui.screens.cydezo

object ClearPhotoSelection : Function1<CydeZoViewModel.UiState, CydeZoViewModel.UiState> {
    override fun invoke(state: CydeZoViewModel.UiState): CydeZoViewModel.UiState {
        return state.copy(isCapturing = false)
    }
}
