/*
 * Function object that clears the start-ride view model's loading flag when invoked.
 */
package startride

import tormevan.app.ui.screens.startride.StartRideViewModel

class ClearStartRideLoading(private val viewModel: StartRideViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadingMutable.value = false
    }
}
