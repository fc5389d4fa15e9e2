/*
 * Used as a plain callback; it cancels and clears the marker job before resetting the state, so a
 * late marker cannot overwrite the idle state.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot

/**
 * End of an auto top-up change, saved or not: the pending "in progress" marker is cancelled and
 * the wallet is idle again.
 */
class AutoTopUpCancelAction(private val viewModel: WalletViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.autoTopUpInProgressJob?.cancel()
        viewModel.autoTopUpInProgressJob = null
        Snapshot.withMutableSnapshot {
            viewModel.setState(WalletViewModel.UiState.None)
        }
    }
}
