/*
 * Returns a copy of the subscription view state with isPurchaseLoading set to false; every other
 * field is kept.
 */
package tormevan.app.ui.screens.subscriptions

object ClearSubscriptionStateUpdate : (SubscriptionViewModel.SubscriptionViewState) -> SubscriptionViewModel.SubscriptionViewState {

	override fun invoke(state: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
		return state.copy(isPurchaseLoading = false)
	}

}
