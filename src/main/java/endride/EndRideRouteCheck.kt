/*
 * Enter-transition callback that checks the route being left. Returning from the support,
 * rate-ride or cydeZo routes shows this screen with no animation, and any other origin yields
 * null.
 */
package endride

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.extensions.RouteMatcher.matchesPrefix

object EndRideRouteCheck : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(
        backEntry: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): Any? {
        // initialState is the entry shown before this navigation, so the choice depends on the
        // origin, unlike the exit check that reads targetState.
        val destination = backEntry.initialState.destination
        return if (!matchesPrefix(destination, "supportRoute/{argumentPlaceholder}") &&
            !matchesPrefix(destination, "rateRideRoute/{argumentPlaceholder}") &&
            !matchesPrefix(destination, "cydeZoRoute/{argumentPlaceholder}")
        ) {
            null
        } else {
            EnterTransition.None
        }
    }
}
