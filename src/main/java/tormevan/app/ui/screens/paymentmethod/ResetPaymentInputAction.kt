/*
 * Clears the view model's pending add-payment action inside a mutable snapshot. This is the reset
 * step after an iDEAL failure.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.runtime.snapshots.Snapshot

class ResetPaymentInputAction(
	val model: PaymentMethodViewModel
) : () -> Unit {

	override fun invoke() = Snapshot.withMutableSnapshot {
		model.addPaymentMethodAction = ""
	}
}
