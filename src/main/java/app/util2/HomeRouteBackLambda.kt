package app.util2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object HomeRouteBackLambda : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    /**
     * Returns enterTransition with 2 when the entry's initialState origin is "homeRoute", else with 4.
     */
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        // The direction depends on whether the origin is the home route
        return if ((entry.initialState as NavBackStackEntry).destination.route == "homeRoute") {
            NavDestinations.enterTransition(entry, 2)
        } else {
            NavDestinations.enterTransition(entry, 4)
        }
    }
}
