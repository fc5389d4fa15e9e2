/*
 * Clears the view model's loading flag when run as a callback.
 */
package app.ui.common

import tormevan.app.ui.screens.home.taxi.RequestTaxiRide

class ResetLoadingStateAction(private val viewModel: RequestTaxiRide) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.value = false
    }
}
