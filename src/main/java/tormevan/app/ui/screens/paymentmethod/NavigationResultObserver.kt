/*
 * Handles a selection result that comes back from navigation. Only when the view model's pending
 * add action is exactly "ADD_IDEAL" does it mark that action as in progress and start an iDEAL
 * payment load through DataLoader. The payment service and scope come from the view model, and the
 * result's id goes to the intent handler. On failure, the continuation gets a
 * ResetPaymentInputAction, which clears the pending action. It returns true whether or not a load
 * started.
 */
@file:Suppress("UNCHECKED_CAST")
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import app.selection.SelectionResult
import storage.DataLoader
import app.usecases.IdealPaymentContinuation
import app.usecases.IdealPaymentIntentHandler
import app.usecases.StripeIdealFailureContinuation

class NavigationResultObserver(
	val viewModel: PaymentMethodViewModel
) {

	suspend operator fun invoke(result: SelectionResult): Boolean {
		if (viewModel.addPaymentMethodAction == "ADD_IDEAL") {
			// The action changes inside a mutable snapshot, so Compose readers see the in-progress
			// status as a single change before the load begins.
			Snapshot.withMutableSnapshot {
				viewModel.addPaymentMethodAction = PaymentMethodViewModel.withInProgressSuffix(viewModel.addPaymentMethodAction)
			}
			val value = viewModel.amount
			DataLoader.load(viewModel.errorReporter.paymentService, viewModel.viewModelScope, null, IdealPaymentContinuation(viewModel.errorReporter, value), IdealPaymentIntentHandler(viewModel.errorReporter, viewModel.mapper, result.id) as suspend (Any?) -> Unit, StripeIdealFailureContinuation(ResetPaymentInputAction(viewModel), null) as suspend (Throwable) -> Boolean, null)
		}
		return true
	}
}
