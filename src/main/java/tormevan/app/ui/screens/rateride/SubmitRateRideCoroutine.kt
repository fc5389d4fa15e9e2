/*
 * Handles the server reply to a rating submit. A status other than 1 clears the submit button's
 * loading flag. Status 1 navigates onward and leaves that flag as it is. When the user has not
 * rated yet and gave at least 4 stars, it also sends a navigation event to the store-rating route.
 */
package tormevan.app.ui.screens.rateride

import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import app.ui.raterideplay.RateRideShowLambda
import kotlinx.coroutines.flow.first
import tormevan.app.data.vehicle.RateRideResponse

internal class SubmitRateRideCoroutine(
    private val viewModel: RateRideViewModel
) {
    suspend operator fun invoke(response: RateRideResponse) {
        val status = response.status
        // A null status counts as failure, as does any value other than 1, such as 0 or 2.
        val isSuccess = status != null && status == 1
        if (!isSuccess) {
            viewModel.reduce(
                time = null,
                reducer = HideSubmitProgressMapper
            )
        } else {
            // Offer the store rating only to users who have not rated yet and gave at least 4 stars.
            if (!viewModel.configRepository.getPreferences().first().userRatedUs && viewModel.readRating() >= 4) {
                // Runs before the store-rating event. With status 1, a rating of 5 and userRatedUs
                // false, both navigation calls run in this order.
                viewModel.navigateToRateRideRoute()
                // Routes to "rateRideGooglePlayRoute" with options built from RateRideShowLambda.
                viewModel.navigator.sendEvent(
                    NavigationEvent.NavigateTo(
                        route = "rateRideGooglePlayRoute",
                        navOptions(RateRideShowLambda),
                        null
                    )
                )
            } else {
                viewModel.navigateToRateRideRoute()
            }
        }

    }

    /**
     * Same reset as in SubmitErrorHandler: a copy of the state with only the loading flag set to
     * false.
     */
    private object HideSubmitProgressMapper : (RateRideViewModel.RateRideViewState) -> RateRideViewModel.RateRideViewState {
        override fun invoke(state: RateRideViewModel.RateRideViewState): RateRideViewModel.RateRideViewState {
            return state.copy(isSubmitButtonLoading = false)
        }
    }
}
