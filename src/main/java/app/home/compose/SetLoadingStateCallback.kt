/*
 * Copies each received Boolean into the value of the view model's loadingState.
 */
package app.home.compose

import tormevan.app.ui.screens.home.HomeViewModel

internal class SetLoadingStateCallback(
    private val viewModel: HomeViewModel,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.loadingState.value = it
    }
}
