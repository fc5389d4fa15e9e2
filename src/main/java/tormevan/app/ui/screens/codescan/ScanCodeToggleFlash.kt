/*
 * Reducer that flips the flash flag. It builds a fresh state that copies only the title, so any
 * dialog goes back to null.
 */
package tormevan.app.ui.screens.codescan

import tormevan.app.ui.screens.codescan.ScanCodeViewModel.ScanCodeViewState

object ScanCodeToggleFlash : (ScanCodeViewState) -> ScanCodeViewState {
    override fun invoke(current: ScanCodeViewState): ScanCodeViewState {
        val newFlashState = !current.isFlashOn
        return ScanCodeViewState(
            title = current.title,
            isFlashOn = newFlashState
        )
    }
}
