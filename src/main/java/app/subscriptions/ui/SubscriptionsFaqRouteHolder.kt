/*
 * Holds one shared navigation event to the FAQ route. Its launchSingleTop option keeps a second
 * copy off the top of the back stack.
 */
package app.subscriptions.ui

import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent

object SubscriptionsFaqRouteHolder {
    val route = NavigationEvent.NavigateTo(
        route = "subscriptionsFaqRoute",
        navOptions = navOptions { launchSingleTop = true },
        null
    )
}
