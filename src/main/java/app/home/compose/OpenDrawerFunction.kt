/*
 * Opens the view model's navigation drawer when invoked, as a no-argument callback.
 */
package app.home.compose

import tormevan.app.ui.screens.home.HomeViewModel

internal class OpenDrawerFunction(
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.openNavigationDrawer()
    }
}
