/*
 * Adapts NavDestinations.exitTransition to the exit-transition function type that navigation
 * expects. It always passes 3 and never returns null, even though the declared type allows null.
 */
package app.ui.subscription

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object ExitTransitionProvider : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
  override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
    return NavDestinations.exitTransition(scope, 3)
  }
}
