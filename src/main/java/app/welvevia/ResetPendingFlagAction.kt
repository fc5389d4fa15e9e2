/*
 * When invoked, clears the cancel view model's loading flag by setting loadingState to false.
 */
package app.welvevia

import tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel

class ResetPendingFlagAction(private val viewModel: CancelTaxiBookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadingState.value = false
    }
}
