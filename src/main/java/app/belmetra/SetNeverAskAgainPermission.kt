/*
 * Records never-ask-again for the camera permission through the session store; it must be called
 * from a coroutine.
 */
package app.belmetra

import tormevan.app.ui.screens.belmetra.BelmeTraViewModel

class SetNeverAskAgainPermission(
    private val viewModel: BelmeTraViewModel
) {
    suspend operator fun invoke() {
        viewModel.sessionStore.setNeverAskAgainCameraPermission()
    }
}
