/*
 * Clears the view model's addPaymentMethodAction inside a mutable snapshot, so the change is
 * applied to Compose state when the block ends.
 */
package paymentmethod

import androidx.compose.runtime.snapshots.Snapshot
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

class PaymentMethodClearInputAction(val viewModel: PaymentMethodViewModel) : () -> Unit {
    override fun invoke(): Unit {
        Snapshot.withMutableSnapshot {
            viewModel.addPaymentMethodAction = ""
        }
        return Unit
    }
}
