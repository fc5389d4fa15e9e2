/*
 * Stores the captured photo in the scan state and shows the done button only when the current step
 * equals the upload count.
 */
package tormevan.app.ui.screens.scanid

import java.io.File
import tormevan.app.ui.screens.scanid.ScanIdViewModel.ScanIdViewState

class SetImageFile(private val file: File) : (ScanIdViewState) -> ScanIdViewState {
    override fun invoke(state: ScanIdViewState): ScanIdViewState { return state.copy(image = file, showDoneButton = state.currentStep == state.documentUploadCount); }
}
