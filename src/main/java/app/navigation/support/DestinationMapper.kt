/*
 * Supplies an exit transition by passing the animation scope and the constant 3 to
 * NavDestinations.exitTransition, and returns its result unchanged.
 */
package app.navigation.support

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object DestinationMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = NavDestinations.exitTransition(scope, 3)
}
