/*
 * Exit-transition callback for a navigation destination that returns
 * NavDestinations.exitTransition for the given scope and the constant 3.
 */
package app.promocode.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations
import androidx.navigation.NavBackStackEntry

object ExitTransitionLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        return NavDestinations.exitTransition(scope, 3)
    }
}
