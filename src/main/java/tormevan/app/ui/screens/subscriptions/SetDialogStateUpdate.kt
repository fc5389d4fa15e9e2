/*
 * Returns a copy of the subscription view state with showValidInDialog set to true; every other
 * field is kept.
 */
package tormevan.app.ui.screens.subscriptions

object SetDialogStateUpdate : (SubscriptionViewModel.SubscriptionViewState) -> SubscriptionViewModel.SubscriptionViewState {

	override fun invoke(state: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
		return state.copy(showValidInDialog = true)
	}

}
