/*
 * Switches the wallet view model into the add/edit-card state inside a mutable snapshot, then
 * clears its dialog-visible flag and resets the amount to zero.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot

class AddEditCardClickHandler(
    private val viewModel: tormevan.app.ui.screens.wallet.WalletViewModel,
) : () -> Unit {
    override fun invoke() {
        Snapshot.withMutableSnapshot {
            viewModel.setState(tormevan.app.ui.screens.wallet.WalletViewModel.UiState.AddEditCard)
        }
        viewModel.dialogVisible = false
        viewModel.updateAmount(0L)
    }
}
