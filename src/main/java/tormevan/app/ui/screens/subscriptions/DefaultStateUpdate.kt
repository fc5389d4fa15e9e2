/*
 * Returns a copy of the subscription view state with the sheet hidden; every other field is kept.
 */
package tormevan.app.ui.screens.subscriptions

object DefaultStateUpdate : (SubscriptionViewModel.SubscriptionViewState) -> SubscriptionViewModel.SubscriptionViewState {

	override fun invoke(state: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
		return state.copy(isSheetVisible = false)
	}

}
