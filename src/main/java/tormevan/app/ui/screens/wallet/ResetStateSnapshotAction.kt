/*
 * Resets the wallet view model's state to None, writing it inside a mutable snapshot that is
 * applied when the block ends.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot

internal class ResetStateSnapshotAction(val viewModel: WalletViewModel) : () -> Unit{

    override fun invoke() {
        Snapshot.withMutableSnapshot {
            // Reset the action to None
            viewModel.setState(WalletViewModel.UiState.None)
        }
    }

}
