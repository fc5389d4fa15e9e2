/*
 * Handles a failed rating submit. For any throwable it clears the submit button's loading flag
 * through the view model.
 */
package tormevan.app.ui.screens.rateride

internal class SubmitErrorHandler(
    private val viewModel: RateRideViewModel
) {
    suspend operator fun invoke(t: Throwable) : Boolean {
        viewModel.reduce(
            time = null,
            reducer = ResetSubmitStateMapper
        )
        // Always returns false, and t is never inspected.
        return false
    }

    private object ResetSubmitStateMapper : (RateRideViewModel.RateRideViewState)
    -> RateRideViewModel.RateRideViewState {
        override fun invoke(state: RateRideViewModel.RateRideViewState)
        : RateRideViewModel.RateRideViewState
        {
            return state.copy(isSubmitButtonLoading = false)
        }
    }
}
