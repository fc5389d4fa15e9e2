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
        val walletResponse = viewModel.walletResponse.value
        if (walletResponse != null) {
            // The index is written inside a mutable snapshot so observers see it change in one
            // applied step.
            Snapshot.withMutableSnapshot {
                // Jumps to the last page: with pages = 3 the index becomes 2; a null page count
                // counts as one page, giving index 0.
                viewModel.pageIndex = (walletResponse.pages ?: 1) - 1
            }
        }
        // The route effect is suspending, so it runs in the given scope after the page index is
        // already set.
        scope.launch {
            tormevan.app.ui.screens.wallet.WalletRouteEffect(state)()
        }
    }
}
