/*
 * Enter-transition provider for a navigation destination: it passes the animated content scope to
 * NavDestinations.enterTransition with the fixed argument 2 and returns the result.
 */
package app.driverinfo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object MeasureFirstPass : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return NavDestinations.enterTransition(scope, 2)
    }
}
