/*
 * A stateless function object that maps a UiState to a copy with isUploading false and every other
 * field unchanged.
 */
package tormevan.app.ui.screens.cydezo

/**
 * Applied when the photo screen hands over to the location alert: the done button stops loading,
 * so coming back does not show a stale loading state.
 */
object BelmeTraStateUpdate : (CydeZoViewModel.UiState) -> CydeZoViewModel.UiState {
    override fun invoke(state: CydeZoViewModel.UiState): CydeZoViewModel.UiState =
        state.copy(isUploading = false)
}
