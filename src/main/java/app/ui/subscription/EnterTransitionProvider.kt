/*
 * Adapts NavDestinations.enterTransition to the enter-transition function type that navigation
 * expects. It always passes 2 and never returns null, even though the declared type allows null.
 */
package app.ui.subscription

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object EnterTransitionProvider : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
  override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
    return NavDestinations.enterTransition(scope, 2)
  }
}
