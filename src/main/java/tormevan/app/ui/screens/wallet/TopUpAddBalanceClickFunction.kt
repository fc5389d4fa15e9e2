/*
 * Sets the wallet state to TopUp inside a mutable snapshot, then launches the top-up continuation
 * in the view model scope.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import px.continueTopUpAddBalance

internal class TopUpAddBalanceClickFunction(val viewModel: WalletViewModel) : () -> Unit {
    override fun invoke() {
        Snapshot.withMutableSnapshot {
            viewModel.setState(WalletViewModel.UiState.TopUp)
        }
        viewModel.viewModelScope.launch { continueTopUpAddBalance(viewModel) }
    }

}
