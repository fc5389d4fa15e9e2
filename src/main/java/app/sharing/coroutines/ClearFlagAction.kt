/*
 * When invoked, sets the view model's fetchingFlag state to false.
 */
package app.sharing.coroutines

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

class ClearFlagAction(private val viewModel: VehicleCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.fetchingFlag.value = false
    }
}
