/*
 * When invoked, clears the view model's loading flag by setting isLoading to false.
 */
package app.renlalor

import tormevan.app.ui.screens.renlalor.RenlaLorViewModel

class DismissErrorAction(
    private val viewModel: RenlaLorViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.isLoading.value = false
    }
}
