/*
 * Handles a save failure on the profile screen by clearing the entered name in the view model's
 * state and returning false.
 */
package tormevan.app.ui.screens.profile

class OnSaveButtonClickedJob(
    private val viewModel: ProfileViewModel,
) {

    suspend fun run(error: Throwable): Boolean {
        viewModel.reduce(null) { clearDialogState(this) }
        return false
    }

    private fun clearDialogState(state: ProfileViewModel.ProfileViewState): ProfileViewModel.ProfileViewState {
        return state.copy(
            name = "",
        )
    }

}
