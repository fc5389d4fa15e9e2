/*
 * Exit-transition callback that checks the route being navigated to. If it matches the support,
 * rate-ride or cydeZo route prefix, the current screen is kept until the transitions finish;
 * otherwise null is returned and no exit transition is chosen here.
 */
package endride

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.extensions.RouteMatcher.matchesPrefix

object EndRideBackStackFinder : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(
        backEntry: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? {
        // targetState is the entry being entered, so the choice depends on where navigation goes,
        // not where it came from.
        val destination = backEntry.targetState.destination
        return if (!matchesPrefix(destination, "supportRoute/{argumentPlaceholder}") &&
            !matchesPrefix(destination, "rateRideRoute/{argumentPlaceholder}") &&
            !matchesPrefix(destination, "cydeZoRoute/{argumentPlaceholder}")
        ) {
            null
        } else {
            ExitTransition
            with(backEntry) { ExitTransition.KeepUntilTransitionsFinished }
        }
    }
}
