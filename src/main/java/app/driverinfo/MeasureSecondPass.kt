/*
 * Exit-transition provider for a navigation destination: it passes the animated content scope to
 * NavDestinations.exitTransition with the fixed argument 3 and returns the result.
 */
package app.driverinfo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object MeasureSecondPass : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return NavDestinations.exitTransition(scope, 3)
    }
}
