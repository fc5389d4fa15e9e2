/*
 * Holds one chosen subscription and, when applied, returns a copy of the view state with that
 * subscription selected and every other field kept.
 */
package tormevan.app.ui.screens.subscriptions

import tormevan.app.data.subscription.Subscription

class SelectSubscriptionStateUpdate(
	private val subscription: Subscription
) : (SubscriptionViewModel.SubscriptionViewState) -> SubscriptionViewModel.SubscriptionViewState {

	override fun invoke(state: SubscriptionViewModel.SubscriptionViewState): SubscriptionViewModel.SubscriptionViewState {
		return state.copy(selectedSubscription = subscription)
	}

}
