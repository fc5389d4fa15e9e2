/*
 * Flips the flash flag in the scan state, leaving all other fields as they are.
 */
package tormevan.app.ui.screens.scanid

import tormevan.app.ui.screens.scanid.ScanIdViewModel.ScanIdViewState

object ToggleFlash : (ScanIdViewState) -> ScanIdViewState {
    override fun invoke(state: ScanIdViewState): ScanIdViewState { return state.copy(isFlashOn = !state.isFlashOn); }
}
