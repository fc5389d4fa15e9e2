/*
 * Exit-transition callback for the end-ride destination that delegates to
 * NavDestinations.exitTransition with the fixed argument 3, returning its result untyped.
 */
package endride

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object EndRideExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(
        backEntry: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): Any? = NavDestinations.exitTransition(backEntry, 3)
}
