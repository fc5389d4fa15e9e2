/*
 * Enter-transition callback for a navigation destination that returns
 * NavDestinations.enterTransition for the given scope and the constant 2.
 */
package app.promocode.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations
import androidx.navigation.NavBackStackEntry

object EnterTransitionLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        return NavDestinations.enterTransition(scope, 2)
    }
}
