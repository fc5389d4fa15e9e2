/*
 * Reducer that turns capturing on and copies every other UiState field unchanged.
 */
package tormevan.app.ui.screens.cydezo

object MarkPhotoSubmitted : Function1<CydeZoViewModel.UiState, CydeZoViewModel.UiState> {
    override fun invoke(state: CydeZoViewModel.UiState): CydeZoViewModel.UiState {
        return state.copy(isCapturing = true)
    }
}
