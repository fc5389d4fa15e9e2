/*
 * Sets the view model's selected option index, which runStripeCharge later uses to pick a top-up
 * option.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot

internal class TopUpOptionClickFunction(val viewModel: WalletViewModel) : (Int) -> Unit {
    override fun invoke(option: Int) {
        Snapshot.withMutableSnapshot {
            viewModel.selectedOptionIndex = option
        }
    }
}
