/*
 * Returns a copy of the subscription view state with isSubscriptionsForAreaLoading set to true;
 * every other field is kept.
 */
package tormevan.app.ui.screens.subscriptions

object ShowLoadingStateUpdate : (SubscriptionViewModel.SubscriptionViewState) -> SubscriptionViewModel.SubscriptionViewState {

	override fun invoke(state: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
		return state.copy(isSubscriptionsForAreaLoading = true)
	}

}
