/*
 * A no-argument callback that opens the view model's navigation drawer each time it runs.
 */
package app.home.compose

import tormevan.app.ui.screens.home.HomeViewModel

internal class OpenDrawerReference(
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.openNavigationDrawer()
    }
}
