/*
 * Resets the view model's selected package to 0 when invoked.
 */
package app.rental.ui

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class ResetSelectionLambda(private val viewModel: RentalHomeViewModel): Function0<Unit> {
    override fun invoke() {
        viewModel.selectedPackage.value = 0
    }
}
