/*
 * Gives an enter transition only when the entry being navigated away from has a destination that
 * matchesPrefix accepts for "subscriptionsFaqRoute". In every other case it returns null.
 */
package app.ui.subscription

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.extensions.matchesPrefix
import app.ui.navigation.NavDestinations

object FaqRouteEnterFilter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
  /**
   * initialState is the entry being left, so this applies when arriving back from the FAQ route.
   */
  override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
    scope.takeIf { it.initialState.destination.matchesPrefix("subscriptionsFaqRoute") }?.let { NavDestinations.enterTransition(it, 5) }
}
