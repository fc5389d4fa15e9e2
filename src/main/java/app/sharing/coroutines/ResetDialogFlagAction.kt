/*
 * A function object that, when invoked, resets the vehicle card view model's navigatingFlag to
 * false.
 */
package app.sharing.coroutines

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

class ResetDialogFlagAction (
    val viewModel: VehicleCardViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.navigatingFlag.value = false
    }

}
