/*
 * Picks a top-up option on the wallet page and then opens the bottom sheet. The selection is
 * written in a mutable snapshot only when the wallet is loaded; the sheet is shown from a
 * coroutine in the given scope because show() suspends.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WalletPageResetAction(
    private val viewModel: tormevan.app.ui.screens.wallet.WalletViewModel,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        val walletResponse = viewModel.wallet.value
        // With no wallet loaded, the index stays unchanged, but the sheet still opens.
        if (walletResponse != null) {
            Snapshot.withMutableSnapshot {
                // Jumps to the last option: with 3 options the index becomes 2; no options count
                // as one, giving index 0.
                viewModel.selectedOptionIndex = (walletResponse.topUpOptions.size.takeIf { it > 0 } ?: 1) - 1
            }
        }
        scope.launch {
            tormevan.app.ui.screens.wallet.WalletRouteEffect(state)()
        }
    }
}
