package tormevan.app.ui.screens.cydezo

/**
 * Flips the flash flag; applying it twice restores the original value.
 */
object ToggleLastFlag : Function1<CydeZoViewModel.ScanIdViewState, CydeZoViewModel.ScanIdViewState> {
    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState {
        return state.copy(isFlashOn = !state.isFlashOn)
    }
}
