/*
 * No-argument callable with the same effect as ResetSelectionAction: it sets the selected package
 * back to zero.
 */
package app.rental.ui

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * Resets [RentalHomeViewModel.selectedPackageState] to `0`.
 */
class ResetSelectionDialogAction(
    private val model: RentalHomeViewModel
) : () -> Unit {

    override fun invoke() {
        model.selectedPackage.value = 0
    }
}
