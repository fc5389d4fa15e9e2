/*
 * Reducer that returns a copy of the view state with isSubmitButtonLoading set to true and every
 * other field unchanged.
 */
package tormevan.app.ui.screens.rateride

private object EnableSubmitStateMapper : (RateRideViewModel.RateRideViewState) -> RateRideViewModel.RateRideViewState {
    override fun invoke(state: RateRideViewModel.RateRideViewState): RateRideViewModel.RateRideViewState {
        return state.copy(isSubmitButtonLoading = true)
    }
}
