/*
 * Enter-transition callback for the end-ride destination that delegates to
 * NavDestinations.enterTransition with the fixed argument 2, returning its result untyped.
 */
package endride

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object EndRideEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(
        backEntry: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): Any? = NavDestinations.enterTransition(backEntry, 2)
}
