/*
 * Picks an exit transition from where navigation is heading. Only a target matching the details
 * route pattern gets one from NavDestinations with selector 4; any other target gets null.
 */
package app.ui.ridehistory

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.extensions.matchesPrefix
import app.ui.navigation.NavDestinations

data object RideHistoryDetailsRouteLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // This checks targetState, whereas RideHistoryDetailsBackStackLambda checks initialState.
        val destination = p1.targetState.destination
        return if (destination.matchesPrefix("rideHistoryDetailsRoute/{argumentPlaceholder}")) {
            NavDestinations.exitTransition(p1, 4)
        } else {
            null
        }
    }
}
