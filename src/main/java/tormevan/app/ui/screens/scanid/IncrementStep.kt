/*
 * Moves the scan state to the next step and drops the current image, so the next photo starts
 * empty.
 */
package tormevan.app.ui.screens.scanid

import tormevan.app.ui.screens.scanid.ScanIdViewModel.ScanIdViewState

object IncrementStep : (ScanIdViewState) -> ScanIdViewState {
    override fun invoke(state: ScanIdViewState): ScanIdViewState { return state.copy(image = null, currentStep = state.currentStep + 1); }
}
