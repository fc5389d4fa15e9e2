/*
 * No-argument callback that calls the view model's openNavigationDrawer.
 */
package app.home.compose

import tormevan.app.ui.screens.home.HomeViewModel

class OpenNavigationDrawerRef(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.openNavigationDrawer()
    }
}
