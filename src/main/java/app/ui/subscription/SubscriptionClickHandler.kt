/*
 * Binds one Subscription to a callback, giving a no-argument click action.
 */
package app.ui.subscription

import tormevan.app.data.subscription.Subscription

class SubscriptionClickHandler(val onClick: (Subscription) -> Unit, val subscription: Subscription) : Function0<Unit> {
    override fun invoke() {
        onClick(subscription)
    }
}
