/*
 * Supplies the navigation enter transition as a function object that passes the animation scope
 * and the fixed value 4 to NavDestinations.enterTransition.
 */
package app.subscriptions.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object RouteEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? = NavDestinations.enterTransition(
        scope,
        4
    )
}
