/*
 * No-argument callable that clears the selected package by setting it to zero.
 */
package app.rental.ui

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * Resets [RentalHomeViewModel.selectedPackageState] to `0`.
 */
class ResetSelectionAction(
    private val model: RentalHomeViewModel
) : () -> Unit {

    override fun invoke() {
        model.selectedPackage.value = 0
    }
}
