package app.util2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object HomeRouteNavLambda : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    /**
     * Returns exitTransition with 3 when the entry's targetState target is "homeRoute", else with 5.
     */
    override fun invoke(backStackEntry: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        // The direction depends on whether the target is the home route
        return if ((backStackEntry.targetState as NavBackStackEntry).destination.route == "homeRoute") {
            NavDestinations.exitTransition(backStackEntry, 3)
        } else {
            NavDestinations.exitTransition(backStackEntry, 5)
        }
    }
}
