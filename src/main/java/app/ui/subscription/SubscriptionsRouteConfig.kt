/*
 * createRoute applies this option block, so navigation reuses a subscriptions entry that is
 * already on top.
 */
package app.ui.subscription

import androidx.navigation.NavOptionsBuilder

object SubscriptionsRouteConfig : (NavOptionsBuilder) -> Unit {
  override fun invoke(builder: NavOptionsBuilder) {
    builder.launchSingleTop = true
  }
}
