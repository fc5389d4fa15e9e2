/*
 * Sets the view model's selected package back to 0 each time it is invoked.
 */
package app.rental.ui

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class ResetSelectedZoneAction2(
    private val viewModel: RentalHomeViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.selectedPackage.value = 0
    }
}
