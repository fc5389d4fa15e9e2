/*
 * Flips between back and front camera in the scan state and keeps every other field.
 */
package tormevan.app.ui.screens.scanid

import tormevan.app.ui.screens.scanid.ScanIdViewModel.ScanIdViewState

object ToggleCameraBack : (ScanIdViewState) -> ScanIdViewState {
    override fun invoke(state: ScanIdViewState): ScanIdViewState { return state.copy(isCameraBack = !state.isCameraBack); }
}
