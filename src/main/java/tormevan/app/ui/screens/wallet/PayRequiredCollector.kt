/*
 * Turns an insufficient-balance signal into the pay-required flow on the wallet view model, but
 * only when a positive required amount was passed in.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class PayRequiredCollector(
    private val model: WalletViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value && model.args.requiredAmount > 0L) {
            // Both writes commit together, so observers never see one without the other.
            Snapshot.withMutableSnapshot {
                model.setState(WalletViewModel.UiState.PayRequiredAmount)
                model.payRequiredAmountShown = true
            }
            model.viewModelScope.launch { model.requirePayAmount() }
        }
    }
}
