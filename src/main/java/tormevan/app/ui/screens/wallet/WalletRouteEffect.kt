package tormevan.app.ui.screens.wallet

import androidx.compose.material.ModalBottomSheetState

/**
 * Runs the state's show() as a suspending call; WalletPageResetAction launches it after resetting the
 * page.
 */
class WalletRouteEffect(
    private val state: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        state.show()
    }
}
