/*
 * Callable that sets the end-ride view model's loading state to false.
 */
package endride

import tormevan.app.ui.screens.endride.EndRideViewModel

class DismissEndRideDialog(val viewModel: EndRideViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loading.value = false
    }
}
