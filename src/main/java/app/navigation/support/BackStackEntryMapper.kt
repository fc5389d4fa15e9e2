/*
 * Supplies an enter transition by passing the animation scope and the constant 2 to
 * NavDestinations.enterTransition, and returns its result unchanged.
 */
package app.navigation.support

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object BackStackEntryMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = NavDestinations.enterTransition(scope, 2)
}
