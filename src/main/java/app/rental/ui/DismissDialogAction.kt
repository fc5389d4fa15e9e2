/*
 * Wraps one view model update as a no-argument callable that clears the available-cars button
 * loading flag.
 */
package app.rental.ui

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * Sets [RentalHomeViewModel.availableCarsLoadingState] back to `false`.
 */
class DismissDialogAction(
    private val model: RentalHomeViewModel
) : () -> Unit {

    override fun invoke() {
        model.availableCarsButtonLoading.value = false
    }
}
