/*
 * Resets the never-ask-again camera permission state through the view model's session store,
 * suspending until it returns.
 */
package app.belmetra

import tormevan.app.ui.screens.belmetra.BelmeTraViewModel

class ResetNeverAskAgainPermission(
    private val viewModel: BelmeTraViewModel
) {
    suspend operator fun invoke() {
        viewModel.sessionStore.resetNeverAskAgainCameraPermission()
    }
}
