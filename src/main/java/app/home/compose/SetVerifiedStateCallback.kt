/*
 * Sets the value of the view model's loadingState to the received Boolean whenever invoked.
 */
package app.home.compose

import tormevan.app.ui.screens.home.HomeViewModel

internal class SetVerifiedStateCallback(
    private val viewModel: HomeViewModel,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.loadingState.value = it
    }
}
