/*
 * Flips the flash flag, so each call returns a copy with isFlashOn inverted.
 */
package tormevan.app.ui.screens.cydezo

object ToggleLastFlag : Function1<CydeZoViewModel.UiState, CydeZoViewModel.UiState> {
    override fun invoke(state: CydeZoViewModel.UiState): CydeZoViewModel.UiState {
        return state.copy(isFlashOn = !state.isFlashOn)
    }
}
