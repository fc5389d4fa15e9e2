/*
 * Clears the captured image and hides the done button while keeping the current step, for retaking
 * a photo.
 */
package tormevan.app.ui.screens.scanid

import tormevan.app.ui.screens.scanid.ScanIdViewModel.ScanIdViewState

object ResetState : (ScanIdViewState) -> ScanIdViewState {
    override fun invoke(state: ScanIdViewState): ScanIdViewState { return state.copy(image = null, showDoneButton = false); }
}
