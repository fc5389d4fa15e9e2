/*
 * Gives an exit transition only when the entry being navigated to has a destination that
 * matchesPrefix accepts for "subscriptionsFaqRoute". In every other case it returns null.
 */
package app.ui.subscription

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.extensions.matchesPrefix
import app.ui.navigation.NavDestinations

object FaqRouteExitFilter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
  /**
   * targetState is the entry being opened, so this applies when leaving toward the FAQ route.
   */
  override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
    scope.takeIf { it.targetState.destination.matchesPrefix("subscriptionsFaqRoute") }?.let { NavDestinations.exitTransition(it, 4) }
}
