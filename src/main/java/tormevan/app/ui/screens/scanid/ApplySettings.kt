/*
 * Copies the settings' document upload count into the scan view state and leaves every other field
 * unchanged, as a reducer applied when settings arrive.
 */
package tormevan.app.ui.screens.scanid

import tormevan.app.data.app.RiderSettings
import tormevan.app.ui.screens.scanid.ScanIdViewModel.ScanIdViewState

class ApplySettings(private val settings: RiderSettings) : (ScanIdViewState) -> ScanIdViewState {
    override fun invoke(state: ScanIdViewState): ScanIdViewState { return state.copy(documentUploadCount = settings.documentUploadCount); }
}
