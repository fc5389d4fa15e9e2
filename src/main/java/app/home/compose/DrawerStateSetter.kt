/*
 * Callback that stores each Boolean it receives in the view model's loadingState.
 */
package app.home.compose

import tormevan.app.ui.screens.home.HomeViewModel

class DrawerStateSetter(
    private val viewModel: HomeViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.loadingState.value = p1
    }
}
