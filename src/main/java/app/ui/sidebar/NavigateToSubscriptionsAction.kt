/*
 * Sidebar action that, when invoked, first runs onDone and then navigates through the model's
 * dispatcher to the subscriptions route with default arguments.
 */
package app.ui.sidebar

import app.ui.subscription.createRoute
import tormevan.app.ui.screens.sidebar.SidebarViewModel
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

class NavigateToSubscriptionsAction(
    private val onDone: () -> Unit,
    private val model: SidebarViewModel
) : () -> Unit {
    override fun invoke() {
        onDone()
        model.dispatcher.navigate(createRoute(SubscriptionArgs()))
    }
}
