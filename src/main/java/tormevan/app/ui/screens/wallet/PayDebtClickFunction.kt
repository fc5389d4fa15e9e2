/*
 * Click handler that switches the wallet state to Debt, then starts the debt payment coroutine in
 * the view model scope.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import px.PayDebtCoroutine

internal class PayDebtClickFunction(val viewModel: WalletViewModel) : () -> Unit {

    override fun invoke() {
        Snapshot.withMutableSnapshot {
            viewModel.setState(WalletViewModel.UiState.Debt)
        }
        viewModel.viewModelScope.launch { PayDebtCoroutine(viewModel)() }
    }

}
